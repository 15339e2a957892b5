// Stand-in for Play Games' players client; see README.
package c.c.b.b.i.h;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class i extends c.c.b.b.d.m.c_2 {
    public i(Context context, GoogleSignInAccount account) {
        super(context, account);
    }
}
