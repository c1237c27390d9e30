// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (AndroidX RecyclerView). Every screen removes
// its divider again in the same onCreateView that adds it, so it is never drawn and keeps nothing: it is only
// added, found by its type and removed.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;

    public DividerItemDecoration(Context context) {
    }

    /**
     * The orientation is ignored here, unlike AndroidX, which checks it.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }
}
