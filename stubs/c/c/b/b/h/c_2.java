// Stand-in for Play Games' entry point (Games); see README.
package c.c.b.b.h;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class c_2 {
    /** Leaderboards client for the signed-in account. */
    public static d_2 a(Activity activity, GoogleSignInAccount account) {
        return new c.c.b.b.i.h.f(activity, account);
    }

    /** Players client for the signed-in account. */
    public static c.c.b.b.i.h.i b(Activity activity, GoogleSignInAccount account) {
        return new c.c.b.b.i.h.i(activity, account);
    }
}
