// Stand-in for androidx.fragment.app.BackStackRecord / FragmentTransaction under the minified name `a_2`
// (AndroidX fragment library, minified in the app). It holds all transaction behaviour; FragmentTransaction and
// BackStackRecord extend it. e() is commit(), f() is doAddOp(), o() is remove(),
// g() is replace(), d() is addToBackStack(null).
package androidx.fragment.app;

import java.util.ArrayList;

public class a_2 {

    // AndroidX's op codes, as the game passes them to doAddOp/f.
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;

    private final a0_2 managerOfThisRecord;
    private final ArrayList<RecordOp> opsOfThisRecord = new ArrayList<RecordOp>();
    private boolean recordCommitted;
    private boolean recordOnBackStack;

    public a_2(a0_2 manager) {
        this.managerOfThisRecord = manager;
    }

    /** Asynchronous: the ops run later on the main looper, after the records committed before. */
    public final int commit() {
        if (this.recordCommitted) {
            throw new IllegalStateException();
        }
        this.recordCommitted = true;
        return this.managerOfThisRecord.enqueueRecord(this, this.recordOnBackStack);
    }

    public final int e() {
        return commit();
    }

    /**
     * Records an ADD (opcmd 1) or a REPLACE (opcmd 2) of the fragment into the container; id 0 means the
     * view is made but put nowhere. Nothing in the game looks fragments up by tag, so the tag is not kept.
     */
    public final void doAddOp(int containerViewId, m fragment, String tag, int opcmd) {
        // Managers list Fragment objects: a fragment declared on the bare `m` fails here, at once.
        this.opsOfThisRecord.add(new RecordOp(opcmd, (Fragment) fragment, containerViewId));
    }

    /**
     * Like doAddOp, this records the op without checks, unlike AndroidX, which throws
     * IllegalStateException when the fragment already has a different tag or container id.
     */
    public final void f(int containerViewId, m fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public final a_2 add(int containerViewId, m fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    public final a_2 add(int containerViewId, m fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    /**
     * There is no check that the fragment belongs to this record's manager, unlike AndroidX
     * remove, which throws IllegalStateException for a fragment attached to another
     * FragmentManager.
     */
    public final a_2 remove(m fragment) {
        this.opsOfThisRecord.add(new RecordOp(OP_REMOVE, fragment, 0));
        return this;
    }

    public final a_2 o(m fragment) {
        return remove(fragment);
    }

    /**
     * A containerViewId of 0 is recorded as given, unlike AndroidX replace, which throws
     * IllegalArgumentException for it.
     */
    public final a_2 g(int containerViewId, m fragment) {
        doAddOp(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    /** Only recorded: nothing in the game pops the back stack. */
    public final a_2 d() {
        this.recordOnBackStack = true;
        return this;
    }

    // Called by the manager when this record's turn comes.
    final void runOps() {
        for (RecordOp op : this.opsOfThisRecord) {
            if (op.cmd == OP_REMOVE) {
                this.managerOfThisRecord.executeRemove(op.fragment);
            } else if (op.cmd == OP_REPLACE) {
                this.managerOfThisRecord.executeReplace((Fragment) op.fragment, op.containerId);
            } else {
                this.managerOfThisRecord.executeAdd((Fragment) op.fragment, op.containerId);
            }
        }
    }

    private static final class RecordOp {
        final int cmd;
        final m fragment;
        final int containerId;

        RecordOp(int cmd, m fragment, int containerId) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }
}
