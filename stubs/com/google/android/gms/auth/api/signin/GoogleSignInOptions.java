// Stand-in for Google Sign-In's GoogleSignInOptions; see README.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.c.b.b.b.a.d.d.a_2;
import com.google.android.gms.common.api.Scope;

/** What a sign-in asks for. Only the scopes (c_4) are granted by the stand-in; the rest is kept and compared. */
public class GoogleSignInOptions {
    /** Games scopes: o covers n, so n is dropped when both are asked. m_2 comes with an ID token. */
    public static final Scope o = new Scope("games"), n = new Scope("games_lite"), m_2 = new Scope("openid");
    /** The default: a games sign-in (scope n), nothing else asked. */
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(List.of(n)), null,
            false, false, false, null, null, new HashMap<>(), null);

    /** Requested scopes. */
    public final ArrayList<Scope> c_4;
    /** Requested account, or null for any. */
    public final Account d;
    /** ID token, server auth code, force a refresh-token code. */
    public final boolean e, f, g;
    /** Server client id, hosted domain, log session id. */
    public final String h, i, k;
    /** Extensions. */
    public final List<a_2> j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idToken,
            boolean serverAuthCode, boolean forceCode, String serverClientId, String hostedDomain,
            Map<Integer, a_2> extensions, String logSessionId) {
        c_4 = new ArrayList<>(scopes);
        d = account;
        e = idToken;
        f = serverAuthCode;
        g = forceCode;
        h = serverClientId;
        i = hostedDomain;
        j = new ArrayList<>(extensions.values());
        k = logSessionId;
    }

    /** The requested scopes (a copy). */
    public ArrayList<Scope> F() {
        return new ArrayList<>(c_4);
    }

    /** Extensions by type. */
    public static Map<Integer, a_2> O(List<a_2> list) {
        Map<Integer, a_2> map = new HashMap<>();
        if (list != null) for (a_2 x : list) map.put(x.a(), x);
        return map;
    }
}
