// Stand-in for AdMob's rewarded-ad implementation: no ad network; a load completes on the main looper;
// a shown ad pays the "reward_amount" setting of the ads_standin preferences (default 100 coins); see README.
package c.c.b.b.i.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import c.c.b.b.a.d0.d_2;
import c.c.b.b.a.m;

public class cj {
    static final int DEFAULT_REWARD_AMOUNT = 100;

    public final Ad a;
    public final Context b;

    public cj(Context context, String unitId) {
        b = context;
        a = new Ad(context, unitId);
    }

    public static final class Ad {
        private final Context context;
        private final String unitId;
        private boolean ready;
        private ej showCallback;

        Ad(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public boolean W() throws RemoteException {
            return ready;
        }

        public void w3(ej callback) throws RemoteException {
            showCallback = callback;
        }

        // Show over the wrapped activity: the ad is used up, and the show callback earns the
        // configured reward on the main looper.
        public void g5(c.c.b.b.f.b_2<?> activity) throws RemoteException {
            if (!ready) {
                Log.w("Ads", "The rewarded ad wasn't loaded yet.");
                return;
            }
            ready = false;
            ej target = showCallback;
            int amount = context.getSharedPreferences("ads_standin", Context.MODE_PRIVATE)
                    .getInt("reward_amount", DEFAULT_REWARD_AMOUNT);
            if (target != null) new Handler(Looper.getMainLooper()).post(() -> target.a(new d_2("coins", amount)));
        }

        // Load: reports loaded on the main looper, or "no fill" when the unit id is missing or
        // the "fill" setting of the ads_standin preferences is false.
        public void f8(Bundle request, ij callback) throws RemoteException {
            boolean fill = unitId != null && !unitId.isEmpty()
                    && context.getSharedPreferences("ads_standin", Context.MODE_PRIVATE).getBoolean("fill", true);
            new Handler(Looper.getMainLooper()).post(() -> {
                ready = fill;
                if (fill) callback.loaded();
                else callback.failed(new m(3, "No fill."));
            });
        }
    }
}
