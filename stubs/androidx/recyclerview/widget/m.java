// Stand-in for androidx.recyclerview.widget.DividerItemDecoration under its minified name `m` (AndroidX
// RecyclerView, minified in the app): a vertical divider, never drawn (see DividerItemDecoration).
package androidx.recyclerview.widget;

import android.content.Context;

public class m extends DividerItemDecoration {

    public m(Context context) {
        super(context, VERTICAL);
    }
}
