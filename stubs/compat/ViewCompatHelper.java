// Stand-in for AndroidX core's ViewCompat: Api30Impl.getInsetsController wraps the view's platform insets
// controller, or gives null when the view has none (not yet attached to a window).
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public final class ViewCompatHelper {

    public static final class Api30Impl {

        public static WindowInsetsHelper getInsetsController(View view) {
            WindowInsetsController controller = view.getWindowInsetsController();
            return controller == null ? null : new WindowInsetsHelper(controller, view);
        }
    }
}
