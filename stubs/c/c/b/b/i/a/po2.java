// Stand-in for AdMob's runnable that gives an initialisation listener the current status; see README.
package c.c.b.b.i.a;

import c.c.b.b.a.x.c_2;

public class po2 implements Runnable {
    private final no2 manager;
    private final c_2 listener;

    public po2(no2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
