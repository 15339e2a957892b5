// Stand-in for Play services helper statics (Preconditions, AdRequest builder, ads logging); see README.
package c.c.b.b.d.o;

import android.util.Log;

public class m {
    private static final String TAG = "Ads";

    public static <T> T s(T o) {
        if (o == null) throw new NullPointerException("null reference");
        return o;
    }

    public static <T> T t(T o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }

    public static boolean T(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    // An ad request; false asks for non-personalised ads.
    public static c.c.b.b.a.e F(boolean personalized) {
        return new c.c.b.b.a.e(new c.c.b.b.i.a.ko2(personalized));
    }

    public static void s4(String msg, Throwable tr) { Log.e(TAG, msg, tr); }

    public static void h4(String msg, Throwable tr) { Log.e(TAG, msg, tr); }

    public static void z4(String msg) { Log.w(TAG, msg); }

    public static void n4(String msg, Throwable tr) { Log.w(TAG, msg, tr); }
}
