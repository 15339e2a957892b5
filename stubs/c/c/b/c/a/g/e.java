// Stand-in for Play Core's executors: a is the main thread; see README.
package c.c.b.c.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
