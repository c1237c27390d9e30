/*
 * Click listener whose onClick ignores the event, so a view given it does nothing when tapped.
 */
package app.levels2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {}
}
