// Stand-in for AdMob's initialisation status; see README.
package c.c.b.b.i.a;

import c.c.b.b.a.x.b_2;

public class so2 implements b_2 {
    private final no2 manager;

    public so2(no2 manager) {
        this.manager = manager;
    }
}
