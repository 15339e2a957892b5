// Stand-in for AdMob RewardedAd; see README.
package c.c.b.b.a.d0;

import android.content.Context;

import c.c.b.b.i.a.cj;

public class a_2 {
    public final cj a;

    public a_2(Context context, String unitId) {
        a = new cj(context, unitId);
    }
}
