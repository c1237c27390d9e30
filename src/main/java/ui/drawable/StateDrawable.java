/*
 * Draws the child whose stored state set first matches the current drawable state, falling back to
 * StateSet.WILD_CARD when none does. StateDrawableState holds the int[][] of state sets next to
 * the children. Copies made from one state share that array until mutate() gives a copy its own.
 */
package ui.drawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import ui.drawable.b_2;

@SuppressLint("RestrictedAPI")
public class StateDrawable extends b_2 {

    public boolean mutated;
    public StateDrawableState state;

    // Installs the constant state and re-attaches the currently selected child.
    @Override
    public void e(b_2.c_2 state) {
        this.r = state;
        final int idx = this.x;
        if (idx >= 0) {
            final Drawable child = state.d(idx);
            this.t = child;
            if (child != null) {
                c(child);
            }
        }
        this.u = null;
        // state is updated only for a StateDrawableState, so passing a plain c_2 leaves the
        // previous value in place.
        if (state instanceof StateDrawableState) {
            this.state = (StateDrawableState) state;
        }
    }

    public StateDrawable() {
        super();
    }

    public StateDrawable(StateDrawableState state, Resources res) {
        super();

        e(new StateDrawableState(state, this, res));
        // Runs the state lookup at once, so a new drawable shows a child matching its current
        // state before any state change arrives.
        onStateChange(getState());
    }


    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // The lookup is repeated after the theme is applied, so the selected child follows the
        // themed state.
        onStateChange(getState());
    }

    @Override
    public b_2.c_2 b() {
        return createConstantState();
    }

    public StateDrawableState createConstantState() {
        return new StateDrawableState(this.state, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // The flag makes repeated mutate() calls copy the state sets only once.
        if (!mutated) {
            super.mutate();
            this.state.e();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = this.state.indexOfStateSet(stateSet);
        if (idx < 0) {
            idx = this.state.indexOfStateSet(StateSet.WILD_CARD);
        }
        // d is placed first so it always runs; swapping the operands would skip it whenever super
        // already reported a change.
        return d(idx) || changed;
    }

    public static class StateDrawableState extends b_2.c_2 {

        public StateDrawableState(StateDrawableState state, StateDrawable target, Resources res) {
            super(state, target, res);

            if (state != null) {
                this.stateSets = state.stateSets;
            } else {
                this.stateSets = new int[g_3.length][];
            }
        }

        public int[][] stateSets;

        public final int indexOfStateSet(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            // Only the first h entries are searched, and the first match wins, so earlier state
            // sets take priority; -1 means none matched.
            int N = this.h;
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        // Gives this state its own copies of the state sets.
        @Override
        public void e() {
            final int[][] sets = new int[this.stateSets.length][];
            for (int i = this.stateSets.length - 1; i >= 0; i--) {
                // Each row is cloned and null rows stay null, so later edits to these sets do not
                // reach drawables still sharing the old array.
                sets[i] = this.stateSets[i] != null ? this.stateSets[i].clone() : null;
            }
            this.stateSets = sets;
        }

        @Override
        public Drawable newDrawable() {
            return new StateDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateDrawable(this, res);
        }
    }
}
