// Stand-in for Google Sign-In's GoogleSignInAccount; see README.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.android.gms.common.api.Scope;

/** A signed-in account, as the sign-in screen returned it (no Google server is asked). */
public class GoogleSignInAccount {
    public final String email, displayName;
    /** The granted scopes. */
    public final List<Scope> k;
    /** When the sign-in expires, in seconds since the epoch. */
    public final long i;

    public GoogleSignInAccount(String email, String displayName, Collection<Scope> granted, long expiresAt) {
        this.email = email;
        this.displayName = displayName;
        k = new ArrayList<>(granted);
        i = expiresAt;
    }
}
