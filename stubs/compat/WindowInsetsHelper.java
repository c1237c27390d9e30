// Stand-in for AndroidX core's WindowInsetsControllerCompat: impl hides the system bars and lets a swipe show them
// for a moment. From API 30 it drives the platform WindowInsetsController, below that the decor view's flags.
package compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public final Impl impl;

    public WindowInsetsHelper(Window window, View view) {
        // The window is ignored, so this helper sets the view's flags on every API level; AndroidX
        // uses the window's own controller from API 30.
        this.impl = new Impl(view, null);
    }

    public WindowInsetsHelper(WindowInsetsController controller, View view) {
        this.impl = new Impl(view, controller);
    }

    public static final class Impl {
        public final View decorView;
        public final WindowInsetsController controller;

        public Impl(View decorView, WindowInsetsController controller) {
            this.decorView = decorView;
            this.controller = controller;
        }

        public final void hideSystemBars() {
            if (this.controller != null) {
                this.controller.hide(WindowInsets.Type.systemBars());
            } else {
                this.decorView.setSystemUiVisibility(this.decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }

        public final void setSwipeBehavior() {
            if (this.controller != null) {
                this.controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            } else {
                this.decorView.setSystemUiVisibility(this.decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }
}
