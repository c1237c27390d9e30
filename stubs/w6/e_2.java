// Stand-in for play-core's TaskExecutors (minified w6.e_2): a is MAIN_THREAD, which posts to the main looper.
package w6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
