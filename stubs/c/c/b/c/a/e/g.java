// Stand-in for Play Core's review service: no Play Store; requests run on the main looper; see README.
package c.c.b.c.a.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class g {
    public static final Logger c = new Logger();
    public final Connection a = new Connection();
    public final String b;
    final Context context;

    public g(Context context) {
        this.context = context;
        b = context.getPackageName();
    }

    public static final class Logger {
        public void b(int priority, String format, Object... args) {
            Log.println(priority, "ReviewService", String.format(format, args));
        }
    }

    public static final class Connection {
        public void a(e request) {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }
}
