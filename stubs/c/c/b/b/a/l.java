// Stand-in for AdMob InterstitialAd: no ad network; a load completes on the main looper; see README.
package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import c.c.b.b.i.a.oo2;

public class l {
    public final oo2 a = new oo2();
    private final Context context;
    private String unitId;
    private c_2 listener;

    public l(Context context) {
        this.context = context;
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    // Load: the ad is ready once the main looper runs the completion, unless the
    // "fill" setting of the ads_standin preferences is false.
    public void a(e request) {
        if (request == null) throw new NullPointerException("request");
        if (unitId == null || unitId.isEmpty()) throw new IllegalStateException("The ad unit id must be set before loading.");
        if (a.e == null) a.e = new Ad();
        Ad ad = a.e;
        boolean fill = context.getSharedPreferences("ads_standin", Context.MODE_PRIVATE).getBoolean("fill", true);
        new Handler(Looper.getMainLooper()).post(() -> ad.ready = fill);
    }

    // Show: the ad is used up, and the listener hears that it closed.
    public void e() {
        Ad ad = a.e;
        if (ad == null || !ad.ready) {
            Log.w("Ads", "The interstitial wasn't loaded yet.");
            return;
        }
        ad.ready = false;
        c_2 target = listener;
        if (target != null) new Handler(Looper.getMainLooper()).post(target::c);
    }

    public static final class Ad {
        boolean ready;

        public boolean x0() throws RemoteException {
            return ready;
        }
    }
}
