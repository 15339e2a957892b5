// Stand-in for AdMob's settings manager (SDK initialisation state); see README.
package c.c.b.b.i.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import c.c.b.b.a.p;
import c.c.b.b.a.x.b_2;
import c.c.b.b.a.x.c_2;

public class no2 {
    private static no2 instance;

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final List<c_2> a = new ArrayList<>();
    public hn2 c_4;
    public final p g = new p();
    public b_2 h;

    public static synchronized no2 e() {
        if (instance == null) instance = new no2();
        return instance;
    }

    public b_2 a() {
        return h != null ? h : new so2(this);
    }

    public void d(Context context) {
        if (c_4 == null) c_4 = new hn2();
    }

    public String b() {
        return "ads-standin-1";
    }

    // The service calls this when it has initialised.
    public class a_2 {
        public a_2(Object unused) {
        }

        // Ends initialisation; tells the waiting listeners unless another path (po2) answers them.
        void done(boolean tell) {
            List<c_2> waiting;
            synchronized (b) {
                d = false;
                e = true;
                waiting = new ArrayList<>(a);
                a.clear();
            }
            if (!tell) return;
            b_2 status = no2.this.a();
            for (c_2 listener : waiting) listener.a(status);
        }
    }
}
