// Stand-in for AdMob's adapter registry singleton; see README.
package c.c.b.b.i.a;

import android.content.Context;

public class ib {
    public static ib b;
    private Context context;

    public void a(Context context, Object unused) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }
}
