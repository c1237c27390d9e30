// Stand-in for play-core's ReviewManager implementation (minified t6.f_2). a is the Play Store's review service
// client; the stand-in has none (no Play Store to talk to), so every request takes the game's failure path.
package t6;

import android.content.Context;

public final class f_2 {
    public static final q3.y c = new q3.y("Review");

    public final ReviewServiceClient a;
    public final String b;

    public f_2(Context context) {
        this.a = null;
        this.b = context.getPackageName();
    }
}
