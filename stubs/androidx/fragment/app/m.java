// Stand-in for androidx.fragment.app.Fragment under its minified name `m` (AndroidX fragment library, minified
// in the app). It holds all Fragment behaviour; Fragment extends it. Only the members the game calls, under the
// names it calls them (A = getParentFragmentManager, f0 = requireActivity, t = getActivity, g0 = requireContext,
// w = getContext, I = getString, F = getResources, r0 = startActivity, O = the onCreateView the manager calls).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only view creation is driven in this stub: onAttach, onCreate, onViewCreated, onStart, onResume
 * and their teardown counterparts are never called, unlike AndroidX, which runs every fragment
 * through them.
 */
public class m {

    // Private and oddly named on purpose: the game's fragments declare many public fields and methods of
    // their own (resources, context, clearFragments...), which must not meet these.
    private FragmentManager managerHoldingThisFragment;
    private FragmentActivity activityHostingThisFragment;
    private FragmentManager childManagerOfThisFragment;
    private View viewMadeByThisFragment;
    private boolean viewStepDoneForThisFragment;
    private int containerIdOfThisFragment;

    public m() {
    }

    /**
     * This always returns null in this stub, unlike AndroidX, whose default inflates the layout id
     * given to the Fragment(int) constructor.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * What the manager calls to make the view. Fragments override either this or onCreateView, so the
     * default hands over to onCreateView (never the other way round).
     */
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public FragmentManager getParentFragmentManager() {
        if (this.managerHoldingThisFragment == null) {
            throw new IllegalStateException();
        }
        return this.managerHoldingThisFragment;
    }

    public FragmentManager A() {
        return getParentFragmentManager();
    }

    /** Deprecated form: null once the fragment has been removed. */
    public FragmentManager getFragmentManager() {
        return this.managerHoldingThisFragment;
    }

    /** Made on first use; its containers are looked up in this fragment's view. */
    public FragmentManager getChildFragmentManager() {
        if (this.activityHostingThisFragment == null) {
            throw new IllegalStateException();
        }
        if (this.childManagerOfThisFragment == null) {
            this.childManagerOfThisFragment = new FragmentManager(this.activityHostingThisFragment, this);
        }
        return this.childManagerOfThisFragment;
    }

    public FragmentActivity requireActivity() {
        if (this.activityHostingThisFragment == null) {
            throw new IllegalStateException();
        }
        return this.activityHostingThisFragment;
    }

    public FragmentActivity f0() {
        return requireActivity();
    }

    public FragmentActivity getActivity() {
        return this.activityHostingThisFragment;
    }

    public FragmentActivity t() {
        return getActivity();
    }

    /** The host activity itself, because the game casts the result to its activity class. */
    public Context requireContext() {
        if (this.activityHostingThisFragment == null) {
            throw new IllegalStateException();
        }
        return this.activityHostingThisFragment;
    }

    public Context g0() {
        return requireContext();
    }

    public Context getContext() {
        return this.activityHostingThisFragment;
    }

    public Context w() {
        return getContext();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String I(int resId) {
        return getString(resId);
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public Resources F() {
        return getResources();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void r0(Intent intent) {
        startActivity(intent);
    }

    /** False once the fragment has been removed. */
    public final boolean isAdded() {
        return this.activityHostingThisFragment != null;
    }

    /** Null until O has returned, and again once the fragment is removed. */
    public View getView() {
        return this.viewMadeByThisFragment;
    }

    // The manager's side of an ADD: attach first, so O can reach the manager, the activity and the child
    // manager (a fragment may queue its own removal from inside O).
    final void attachToManagerForStandIn(FragmentManager manager, FragmentActivity host, int containerId) {
        this.managerHoldingThisFragment = manager;
        this.activityHostingThisFragment = host;
        this.containerIdOfThisFragment = containerId;
    }

    // Makes the view through O and puts it into the container (none for container id 0); then the child
    // manager may run what O committed, since its containers live in this view.
    final void makeViewForStandIn(ViewGroup container) {
        View view = O(this.activityHostingThisFragment.getLayoutInflater(), container, null);
        this.viewMadeByThisFragment = view;
        this.viewStepDoneForThisFragment = true;
        if (container != null && view != null) {
            container.addView(view);
        }
        if (this.childManagerOfThisFragment != null) {
            this.childManagerOfThisFragment.runPendingRecords();
        }
    }

    // The manager's side of a REMOVE: the view leaves its parent, the child fragments go, and the fragment
    // forgets its host, so A()/f0()/g0() throw and getActivity()/getContext() answer null afterwards.
    final void detachFromManagerForStandIn() {
        // Unlike AndroidX, the host is dropped at once even when the removal was added to the back
        // stack. AndroidX keeps such a fragment created and attached there, so getActivity() would
        // stay non-null.
        View view = this.viewMadeByThisFragment;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (this.childManagerOfThisFragment != null) {
            this.childManagerOfThisFragment.destroyManager();
        }
        this.childManagerOfThisFragment = null;
        this.viewMadeByThisFragment = null;
        this.viewStepDoneForThisFragment = false;
        this.managerHoldingThisFragment = null;
        this.activityHostingThisFragment = null;
    }

    final int containerIdForStandIn() {
        return this.containerIdOfThisFragment;
    }

    // A child manager runs its records only once this fragment is attached and O has returned.
    final boolean viewReadyForStandIn() {
        return this.activityHostingThisFragment != null && this.viewStepDoneForThisFragment;
    }
}
