// Stand-in for androidx.fragment.app.FragmentManager under its minified name `a0_2` (AndroidX fragment library,
// minified in the app). It holds all manager behaviour; FragmentManager extends it. Commits run later on the
// main looper, in the order they were made; M() is getFragments(), d() is beginTransaction().
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class a0_2 {

    private final FragmentActivity hostOfThisManager;
    // The fragment whose child manager this is; null for an activity's own manager.
    private final m parentFragmentOfThisManager;
    private final ArrayList<Fragment> addedFragmentsInOrder = new ArrayList<Fragment>();
    private final ArrayList<a_2> recordsWaitingToRun = new ArrayList<a_2>();
    private final Handler mainHandlerOfThisManager = new Handler(Looper.getMainLooper());
    private boolean drainPostedOnLooper;
    private boolean drainRunningNow;
    private boolean thisManagerDestroyed;
    private int nextBackStackIndex;

    a0_2(FragmentActivity host, m parentFragment) {
        this.hostOfThisManager = host;
        this.parentFragmentOfThisManager = parentFragment;
    }

    /** A new list each call, so callers may queue removals while they walk it. */
    public final List<Fragment> getFragments() {
        // An empty result is a new mutable list here; AndroidX returns an immutable empty list.
        return new ArrayList<Fragment>(this.addedFragmentsInOrder);
    }

    public final List<Fragment> M() {
        return getFragments();
    }

    public final FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public final FragmentTransaction d() {
        return beginTransaction();
    }

    // commit(): the record waits its turn and one drain is posted to the main looper.
    final int enqueueRecord(a_2 record, boolean onBackStack) {
        // Only a destroyed manager refuses a commit here; AndroidX also throws for commit() after
        // the host's state is saved.
        if (this.thisManagerDestroyed) {
            throw new IllegalStateException();
        }
        this.recordsWaitingToRun.add(record);
        if (!this.drainPostedOnLooper) {
            this.drainPostedOnLooper = true;
            this.mainHandlerOfThisManager.post(new Runnable() {
                @Override
                public void run() {
                    drainPostedOnLooper = false;
                    runPendingRecords();
                }
            });
        }
        return onBackStack ? this.nextBackStackIndex++ : -1;
    }

    // Runs the waiting records in commit order, also those committed while this runs (for example from a
    // fragment's O). Not re-entrant: a commit made meanwhile is picked up by the running loop.
    final void runPendingRecords() {
        // A drain started during another returns at once here; AndroidX throws
        // IllegalStateException when transactions run while it is already executing them.
        if (this.drainRunningNow) {
            return;
        }
        this.drainRunningNow = true;
        try {
            while (!this.recordsWaitingToRun.isEmpty() && !this.thisManagerDestroyed
                    && (this.parentFragmentOfThisManager == null || this.parentFragmentOfThisManager.viewReadyForStandIn())) {
                this.recordsWaitingToRun.remove(0).runOps();
            }
        } finally {
            this.drainRunningNow = false;
        }
    }

    final void executeAdd(Fragment fragment, int containerId) {
        ViewGroup container = null;
        if (containerId != 0) {
            // An activity's manager looks in the activity, a child manager in its fragment's view.
            View found = null;
            if (this.parentFragmentOfThisManager == null) {
                found = this.hostOfThisManager.findViewById(containerId);
            } else if (this.parentFragmentOfThisManager.getView() != null) {
                found = this.parentFragmentOfThisManager.getView().findViewById(containerId);
            }
            if (found == null) {
                throw new IllegalArgumentException();
            }
            container = (ViewGroup) found;
        }
        // Listed before O runs, as in AndroidX: a fragment sees itself in M() while it makes its view.
        this.addedFragmentsInOrder.add(fragment);
        // FragmentManager is the only subclass, and only the stand-in makes managers.
        fragment.attachToManagerForStandIn((FragmentManager) this, this.hostOfThisManager, containerId);
        fragment.makeViewForStandIn(container);
    }

    /** Removing a fragment that is no longer added does nothing. */
    final void executeRemove(m fragment) {
        if (this.addedFragmentsInOrder.remove(fragment)) {
            fragment.detachFromManagerForStandIn();
        }
    }

    // REPLACE: every fragment in that container goes, then the new one is added.
    final void executeReplace(Fragment fragment, int containerId) {
        // A fragment already in the container is removed and added again here, whereas AndroidX
        // leaves that same instance in place.
        for (Fragment added : getFragments()) {
            if (added.containerIdForStandIn() == containerId) {
                executeRemove(added);
            }
        }
        executeAdd(fragment, containerId);
    }

    // The activity is destroyed or the parent fragment removed: waiting records are dropped and every
    // fragment is removed.
    final void destroyManager() {
        this.thisManagerDestroyed = true;
        this.recordsWaitingToRun.clear();
        for (Fragment added : getFragments()) {
            executeRemove(added);
        }
    }
}
