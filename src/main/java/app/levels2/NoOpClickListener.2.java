package app.levels2;

import android.view.View;

/**
 * A click listener that ignores clicks, used for the right arrow on this last page.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

    }
}
