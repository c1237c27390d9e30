// Stand-in for an ads SDK object (minified s2.b_2) that Brain_Teaser builds with itself and drops at once.
// Its callers give it no further use, and without the SDK there is nothing for it to set up.
package s2;

import android.content.Context;

public final class b_2 {

    public b_2(Context context) {
    }
}
