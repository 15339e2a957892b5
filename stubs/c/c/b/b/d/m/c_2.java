// Stand-in for Google Play services' GoogleApi (base of the Games clients); see README.
package c.c.b.b.d.m;

import android.content.Context;

import java.util.Objects;

import c.c.b.b.d.m.n.p;
import c.c.b.b.l.g;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class c_2 {
    public final Context context;
    /** The signed-in account the client acts for. */
    public final GoogleSignInAccount account;

    protected c_2(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = Objects.requireNonNull(account, "a signed-in account is needed");
    }

    /** Runs a call (kind 0 read, 1 write) on this device; the task has its result or its failure. */
    public g<Object> c(int kind, p call) {
        c.c.b.b.l.h<Object> done = new c.c.b.b.l.h<>();
        Object result;
        try {
            result = call.run(this);
        } catch (RuntimeException e) {
            done.setException(e);
            return done.a;
        }
        done.setResult(result);
        return done.a;
    }
}
