// Stand-in for AdMob's feature flags, read from the ads_standin preferences; see README.
package c.c.b.b.i.a;

import android.content.Context;

public class e0 {
    // Initialisation functionality available (default true).
    public static final q<Boolean> G2 = new q<>("init_available", true);

    public static void a(Context context) {
        dm2.j.f.prefs = context.getSharedPreferences("ads_standin", Context.MODE_PRIVATE);
    }
}
