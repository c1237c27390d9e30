/*
 * Multi-purpose holder whose two Object fields change meaning with each constructor: a name and
 * bind arguments, a remote delegate and ad config, an ad source and metadata, or an event source
 * alone. bindTo writes an argument array into a ProgramStatement, getName returns the source as a
 * String, supply builds a pack service and registers two extraction components, and onResult
 * forwards a result to the remote delegate. Each method casts the fields to the types its
 * constructor pairing stores, so calling it on an instance built another way throws
 * ClassCastException.
 */
package data.assets;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import androidx.activity.j_2;

import ads.AdConfig;
import ads.AdLog;
import ads.AdMetadata;
import ads.AdSource;
import ads.AdTarget;
import ads.AsyncConsumer;
import ads.RemoteDelegate;

import analytics.EventSource;

import callbacks.ResultCallback;

import database.ProgramStatement;

import listeners.TaskListener;

import packs.ContextSupplier;
import packs.PackService;

import provision.ComponentToggle;
import provision.InstanceSupplier;

import results.ResultData;

public final class StatementBinder implements Bindable, ResultCallback, TaskListener, AsyncConsumer, InstanceSupplier {
    /**
     * Set by every constructor; it holds bind arguments, ad config, metadata or an event source,
     * depending on which constructor ran.
     */
    public final Object bindArgs;
    /**
     * Left null by the EventSource constructor.
     */
    public Object source;

    public StatementBinder(Object source, Object bindArgs) {
        this.source = source;
        this.bindArgs = bindArgs;
    }

    @Override // data.assets.Bindable
    public void bindTo(PrefChecker prefChecker) {
        // A null array binds nothing and leaves the statement untouched.
        Object[] args = (Object[]) this.bindArgs;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                // Incrementing before binding makes the indices 1-based, as SQLite expects: args
                // {null, "a", 7} bind null at 1, "a" at 2 and 7L at 3.
                i++;
                // Floats are widened to double; whole-number types and booleans all reach the
                // single bindLong call at the end.
                if (arg == null) {
                    ((ProgramStatement) prefChecker).bindNull(i);
                } else if (arg instanceof byte[]) {
                    ((ProgramStatement) prefChecker).bindBlob(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    ((ProgramStatement) prefChecker).bindDouble(i, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    ((ProgramStatement) prefChecker).bindDouble(i, ((Double) arg).doubleValue());
                } else {
                    long value = 0;
                    if (arg instanceof Long) {
                        value = ((Long) arg).longValue();
                    } else if (arg instanceof Integer) {
                        int intValue = ((Integer) arg).intValue();
                        value = (long) intValue;
                    } else if (arg instanceof Short) {
                        // Short and Byte values are sign-extended, so a byte of -1 binds as -1L.
                        int shortValue = ((Short) arg).shortValue();
                        value = (long) shortValue;
                    } else if (arg instanceof Byte) {
                        int byteValue = ((Byte) arg).byteValue();
                        value = (long) byteValue;
                    } else if (arg instanceof String) {
                        ((ProgramStatement) prefChecker).bindString(i, (String) arg);
                        // The string is already bound, so continue skips the shared bindLong call
                        // below.
                        continue;
                    } else if (arg instanceof Boolean) {
                        // true binds 1, while false keeps the initial 0.
                        if (((Boolean) arg).booleanValue()) {
                            value = 1;
                        }
                    } else {
                        // Arguments before this one are already bound when this throws; the
                        // message reports the 1-based index.
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    ((ProgramStatement) prefChecker).bindLong(i, value);
                }
            }
        }
    }

    @Override // data.assets.Bindable
    public String getName() {
        // Returns a String only when the two-argument Object constructor received one; other
        // source types throw ClassCastException, and the EventSource constructor leaves it null.
        return (String) this.source;
    }

    /**
     * Only bindArgs is set and source stays null, so supply and onResult fail with
     * NullPointerException on this instance.
     */
    public StatementBinder(EventSource eventSource) {
        this.bindArgs = eventSource;
    }

    public StatementBinder(RemoteDelegate delegate, AdConfig config) {
        this.source = delegate;
        this.bindArgs = config;
    }

    public StatementBinder(AdSource adSource, AdMetadata metadata) {
        this.source = adSource;
        this.bindArgs = metadata;
    }

    @Override // provision.InstanceSupplier
    public final Object supply() {
        // source must be an InstanceSupplier that yields a PackService, and bindArgs an
        // InstanceSupplier that is also a ContextSupplier.
        Object supplied = ((InstanceSupplier) this.source).supply();
        Context context = ((ContextSupplier) ((InstanceSupplier) this.bindArgs)).getContext();
        PackService packService = (PackService) supplied;
        // Passes each extraction service's ComponentName, within the app's own package, to
        // ComponentToggle.enable before the pack service is returned.
        ComponentToggle.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
        ComponentToggle.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
        j_2.h(packService);
        return packService;
    }

    @Override // callbacks.ResultCallback
    public final void onResult(ResultData result) {
        // A RemoteException from the delegate is logged with an empty message and not rethrown, so
        // the caller never sees a failed delivery.
        try {
            ((RemoteDelegate) this.source).deliver(result.getValue());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override // ads.AsyncConsumer
    public final void accept(Object obj) {
        AdTarget target = (AdTarget) obj;
    }
}
