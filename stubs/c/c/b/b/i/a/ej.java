// Stand-in for AdMob's rewarded-ad show-callback wrapper; see README.
package c.c.b.b.i.a;

import c.c.b.b.a.d0.b_2;
import c.c.b.b.a.d0.d_2;

public class ej {
    private final b_2 callback;

    public ej(b_2 callback) {
        this.callback = callback;
    }

    void a(d_2 reward) {
        callback.a(reward);
    }
}
