// Stand-in for AdMob's UI-thread handler holder; see README.
package c.c.b.b.i.a;

import android.os.Handler;
import android.os.Looper;

public class rl {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
