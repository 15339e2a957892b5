// Stand-in for Google Sign-In's silent sign-in call; see README.
package c.c.b.b.b.a.d.d;

import android.content.Context;

import java.util.HashSet;

import c.c.b.b.b.a.d.c_2;
import c.c.b.b.d.m.n.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

/**
 * Silent sign-in: the kept account, renewed for an hour, if it was granted every scope asked (and is
 * the account asked for, if any); else status 4, sign-in required.
 */
public class i extends d_2<c_2> {
    private final Context context;
    private final GoogleSignInOptions options;

    public i(c.c.b.b.d.m.d_2 client, Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        q store = q.b(context);
        GoogleSignInAccount kept = store.b;
        if (kept != null && new HashSet<>(kept.k).containsAll(options.c_4)
                && (options.d == null || options.d.name.equals(kept.email))) {
            GoogleSignInAccount renewed = new GoogleSignInAccount(kept.email, kept.displayName, kept.k,
                    System.currentTimeMillis() / 1000 + 3600);
            store.save(renewed, options);
            a(new c_2(renewed, Status.g));
        } else {
            a(new c_2(null, new Status(4, null)));
        }
    }
}
