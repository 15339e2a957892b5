// Stand-in for Google Sign-In's GoogleSignInResult; see README.
package c.c.b.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class c_2 {
    /** The status; success means c holds the account. */
    public final Status b;
    /** The signed-in account, or null. */
    public final GoogleSignInAccount c;

    public c_2(GoogleSignInAccount account, Status status) {
        b = status;
        c = account;
    }
}
