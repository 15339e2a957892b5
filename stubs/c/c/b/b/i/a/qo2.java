// Stand-in for AdMob's after-initialisation runnable: reloads the ad flags for its context; see README.
package c.c.b.b.i.a;

import android.content.Context;

public class qo2 implements Runnable {
    private final Context context;

    public qo2(no2 manager, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        e0.a(context);
    }
}
