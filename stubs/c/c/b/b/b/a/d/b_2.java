// Stand-in for Google Sign-In's GoogleSignInClient; see README.
package c.c.b.b.b.a.d;

import android.content.Context;
import android.content.Intent;

import c.c.b.b.b.a.d.d.q;
import c.c.b.b.d.m.d_2;
import c.c.b.b.l.g;
import c.c.b.b.l.h;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b_2 {
    /** Turns a successful sign-in result into its account. */
    public interface b_3 {
        GoogleSignInAccount a(c_2 result);
    }

    public static final b_3 j_2 = result -> result.c;

    public final Context a;
    public final GoogleSignInOptions c_4;
    public final d_2 g_3 = new d_2();

    public b_2(Context context, GoogleSignInOptions options) {
        a = context;
        c_4 = options;
        q.b(context);
    }

    /**
     * The sign-in screen's Intent: action "standin.signin.SIGN_IN" in this app's package. Its
     * result goes to j.a(data); these options are noted, so that the account gets their scopes.
     */
    public Intent e() {
        q.b(a).ask(c_4);
        return new Intent("standin.signin.SIGN_IN").setPackage(a.getPackageName());
    }

    /** Sign out: forgets the kept account; the task completes at once. */
    public g<Void> f() {
        q.b(a).clear();
        h<Void> done = new h<>();
        done.setResult(null);
        return done.a;
    }

    /** Sign-in mode: 3 (no silent sign-in) when this device keeps no account to resume, else 1. */
    public int g() {
        return q.b(a).b == null ? 3 : 1;
    }
}
