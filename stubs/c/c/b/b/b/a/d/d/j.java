// Stand-in for Google Sign-In's result helper and debug log; see README.
package c.c.b.b.b.a.d.d;

import android.content.Intent;
import android.util.Log;

import c.c.b.b.b.a.d.c_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class j {
    /** Debug log. */
    public static final Logger a = new Logger();

    /**
     * The result of the sign-in screen, from its data extras: "email" (String) = signed in as that
     * account, "display_name" (String, optional), "status_code" (int > 0) = failed with that code.
     * No data or no e-mail = cancelled (12501). A signed-in account gets the scopes of the options
     * b_2.e() was called with (else GoogleSignInOptions.q), expires in an hour, and is kept (q).
     */
    public static c_2 a(Intent data) {
        q store = q.b(null);
        GoogleSignInOptions asked = store.takeAsked();
        String email = data == null ? null : data.getStringExtra("email");
        int code = data == null ? 12501 : data.getIntExtra("status_code", email == null ? 12501 : 0);
        if (email == null || code > 0) return new c_2(null, new Status(code > 0 ? code : 12500, null));
        GoogleSignInOptions options = asked != null ? asked : GoogleSignInOptions.q;
        GoogleSignInAccount account = new GoogleSignInAccount(email, data.getStringExtra("display_name"),
                options.F(), System.currentTimeMillis() / 1000 + 3600);
        store.save(account, options);
        return new c_2(account, Status.g);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("SignIn", message);
        }
    }
}
