// Stand-in for AdMob's rewarded-ad load-callback wrapper; see README.
package c.c.b.b.i.a;

import c.c.b.b.a.d0.c_2;
import c.c.b.b.a.m;

public class ij {
    private final c_2 callback;

    public ij(c_2 callback) {
        this.callback = callback;
    }

    void loaded() {
        callback.b();
    }

    void failed(m error) {
        callback.a(error);
    }
}
