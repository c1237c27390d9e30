// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView). Setting it on a
// RecyclerView lets the stand-in lay its rows out, one below the other.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** R8's form of (context, orientation, false). Every caller passes 1, VERTICAL: the one the stand-in lays out. */
    public LinearLayoutManager(int orientation) {
    }
}
