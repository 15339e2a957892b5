// Stand-in for Google Play services Tasks (main-thread executor); see README.
package c.c.b.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i {
    /** Posts to the main looper. */
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
