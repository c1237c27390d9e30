// Stand-in for appcompat's DrawableContainerCompat (minified ui.drawable.b_2): a drawable that shows one of the
// children held by its constant state c_2, the one chosen with d(index).
package ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class b_2 extends Drawable {
    /** The constant state: the children and their count. */
    public c_2 r;
    /** The child shown now, or null. */
    public Drawable t;
    /** The child being left; this container switches at once, so only StateDrawable.e() touches it, to clear it. */
    public Drawable u;
    /** The index of t, -1 while none is shown. */
    public int x = -1;
    public int alpha = 255;
    public ColorFilter colorFilter;

    /** A new constant state for this drawable. */
    public abstract c_2 b();

    /** Installs a constant state. */
    public abstract void e(c_2 state);

    /** Makes a child ready to show: it takes this drawable's state, level, bounds, alpha and filter. */
    public final void c(Drawable child) {
        // Unlike appcompat, which also gives the child its callback and visibility, none is set
        // here, so a child's own invalidations never reach this drawable.
        child.setState(getState());
        child.setLevel(getLevel());
        child.setBounds(getBounds());
        child.setAlpha(this.alpha);
        child.setColorFilter(this.colorFilter);
    }

    /** Shows the child at index, or none when index is out of range; returns whether the shown child changed. */
    public final boolean d(int index) {
        if (index == this.x) {
            return false;
        }
        // The previous child is dropped without the setVisible(false) call appcompat makes on it.
        if (index >= 0 && index < this.r.h) {
            this.t = this.r.d(index);
            this.x = index;
            if (this.t != null) {
                c(this.t);
            }
        } else {
            this.t = null;
            this.x = -1;
        }
        invalidateSelf();
        return true;
    }

    /** Gives this drawable a constant state of its own, so changes no longer reach drawables that shared the old one. */
    @Override
    public Drawable mutate() {
        // In appcompat only the first call does this and then mutates the children too; here every
        // call installs a fresh state.
        e(b());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.t != null) {
            this.t.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (this.t != null) {
            this.t.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (this.t != null) {
            this.t.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Appcompat answers with the opacity combined over all children of the state; here it is
        // the shown child's alone.
        return this.t == null ? PixelFormat.TRANSPARENT : this.t.getOpacity();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.t != null) {
            this.t.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return this.t != null && this.t.setState(state);
    }

    /** DrawableContainerState: the children, of which the first h are in use. */
    public abstract static class c_2 extends Drawable.ConstantState {
        public Drawable[] g_3;
        public int h;

        /**
         * Copies orig's children, each as a new drawable from its own constant state where it has one; with no
         * orig the state starts empty. The owner takes its children's state when it shows them (b_2.c), so it is
         * not kept here.
         */
        public c_2(c_2 orig, b_2 owner, Resources res) {
            if (orig == null) {
                this.g_3 = new Drawable[10];
                return;
            }
            this.g_3 = new Drawable[orig.g_3.length];
            this.h = orig.h;
            for (int i = 0; i < orig.h; i++) {
                Drawable child = orig.g_3[i];
                Drawable.ConstantState childState = child == null ? null : child.getConstantState();
                if (childState == null) {
                    this.g_3[i] = child;
                } else {
                    this.g_3[i] = res != null ? childState.newDrawable(res) : childState.newDrawable();
                }
            }
        }

        public final Drawable d(int index) {
            return this.g_3[index];
        }

        /** Gives this state its own copies of what it shares with the state it was copied from. */
        public abstract void e();

        @Override
        public int getChangingConfigurations() {
            int configurations = 0;
            for (int i = 0; i < this.h; i++) {
                if (this.g_3[i] != null) {
                    configurations |= this.g_3[i].getChangingConfigurations();
                }
            }
            return configurations;
        }
    }
}
