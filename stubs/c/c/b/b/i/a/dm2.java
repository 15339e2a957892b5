// Stand-in for AdMob's flag access; see README.
package c.c.b.b.i.a;

import android.content.SharedPreferences;

public class dm2 {
    public static final dm2 j = new dm2();
    public final Flags f = new Flags();

    public static final class Flags {
        SharedPreferences prefs;

        @SuppressWarnings("unchecked")
        public <T> T a(q<T> flag) {
            Object v = prefs == null ? null : prefs.getAll().get(flag.key);
            return flag.fallback.getClass().isInstance(v) ? (T) v : flag.fallback;
        }
    }
}
