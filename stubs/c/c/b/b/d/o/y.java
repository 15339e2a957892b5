// Stand-in for Google Play services' pending-result-to-task bridge; see README.
package c.c.b.b.d.o;

import c.c.b.b.b.a.d.b_2;
import c.c.b.b.b.a.d.c_2;
import c.c.b.b.d.m.f;
import c.c.b.b.l.h;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Completes the task source from a sign-in result: its account on success, else the status as an exception. */
public class y implements f.Listener<c_2> {
    private final h<GoogleSignInAccount> source;
    private final b_2.b_3 account;
    private final n.b_2 failure;

    /** The listener gets the result itself, so the pending result is not kept. */
    public y(f<?> pending, h<GoogleSignInAccount> source, b_2.b_3 account, n.b_2 failure) {
        this.source = source;
        this.account = account;
        this.failure = failure;
    }

    @Override
    public void a(c_2 result) {
        if (result.b.F()) source.setResult(account.a(result));
        else source.setException(failure.a(result.b));
    }
}
