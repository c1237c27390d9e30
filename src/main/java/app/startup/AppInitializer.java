/*
 * One instance per process is created lazily under sLock. discoverAndInitialize scans a Bundle for
 * keys whose value equals the androidx_startup string, loads those classes, and keeps the ones
 * that implement Initializer. initializeComponent then creates each one depth-first, dependencies
 * before dependents. Results are cached in mInitialized, so every component's create runs at most
 * once. The initializing set passed down the recursion holds the chain currently being built and
 * is used to detect cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.json.TraceFlags;

import com.norvozo.brainteaser.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class to initialize app startup components.
 *
 * Discovers dependencies between startup components and initializes them in the right order.
 */
public final class AppInitializer {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    public static volatile AppInitializer sInstance;

    /**
     * Guards the creation of {@link #sInstance}
     */
    public static final Object sLock = new Object();

    public final Context mContext;

    /**
     * Grows across calls to discoverAndInitialize and is never cleared, so earlier discoveries are
     * initialized again on later calls (they are served from the cache).
     */
    public final HashSet mDiscovered;

    /**
     * Maps a component class to the value its create returned, and a class present here is never
     * created again.
     */
    public final HashMap mInitialized;

    public AppInitializer(Context context) {
        // Only the application context is kept, so this process-wide singleton holds no Activity.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Gets an instance of this initializer.
     */
    public static AppInitializer getInstance(Context context) {
        // The context argument is used only by the call that builds the instance, and later
        // callers' contexts are ignored.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Discovers all of the {@link Initializer} implementations in a given
     * bundle and initializes them.
     */
    public final void discoverAndInitialize(
            Bundle bundle) {
        String startup = mContext.getString(R.string.androidx_startup);
        try {
            if (bundle != null) {
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    String value = bundle.getString(key, null);
                    // Keys with any other value are skipped. Classes that do not implement
                    // Initializer are silently ignored, but a key naming a class that cannot be
                    // found throws StartupException.
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            @SuppressWarnings("unchecked")
                            Class component =
                                    (Class) clazz;
                            mDiscovered.add(component);
                        }
                    }
                }

                // One initializing set is shared by the whole loop, and components already created
                // as someone's dependency come back from the cache.
                for (Class component : (HashSet<Class>) mDiscovered) {
                    initializeComponent(component, initializing);
                }
            }
        } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
        }
    }


    @SuppressWarnings("unchecked")
    public final <T> T initializeComponent(
            Class<? extends Initializer<?>> component,
            Set<Class<?>> initializing
    ) {
        boolean isTracingEnabled = TraceFlags.isEnabled();

        try {
            if (isTracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. A is added, then B; B's dependency call
            // finds A already in the set and throws. The error reaches the caller wrapped in
            // StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName()
                );
                throw new IllegalStateException(message);
            }

            Object result;
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);

                try {
                    // Each component needs a no-argument constructor, and any reflection failure
                    // is wrapped in StartupException.
                    Object instance = component.
                            getDeclaredConstructor().newInstance();
                    Initializer initializer = (Initializer) instance;

                    List dependencies = initializer.dependencies();
                    // Recursively ensure dependencies are initialized.
                    if (!dependencies.isEmpty()) {
                        for (Class clazz : (List<Class>) dependencies) {
                            if (!mInitialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }

                    // create runs only after every dependency is cached. If create throws, the
                    // component stays in initializing and is not cached.
                    result = initializer.create(mContext);
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }
            return (T) result;
        } finally {
            Trace.endSection();
        }
    }
}
