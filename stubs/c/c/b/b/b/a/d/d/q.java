// Stand-in for Google Sign-In's on-device storage of the last sign-in; see README.
package c.c.b.b.b.a.d.d;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/**
 * The last sign-in, in SharedPreferences "standin.signin": the account ("email", "display_name",
 * "granted" scope names, "expiry" in seconds) and its options ("opt." keys); "ask." keys hold the
 * options of a started sign-in screen. Each b(..) reads the file afresh.
 */
public class q {
    /** Options of the last sign-in. */
    public GoogleSignInOptions c_4;
    /** The kept account. */
    public GoogleSignInAccount b;

    private static Context app; // the last context given; j.a(data) has none
    private final SharedPreferences p;

    private q(SharedPreferences p) {
        this.p = p;
        if (p == null) return;
        c_4 = options("opt.");
        String email = p.getString("email", null);
        if (email != null) b = new GoogleSignInAccount(email, p.getString("display_name", null),
                scopes(p.getStringSet("granted", Set.of())), p.getLong("expiry", 0));
    }

    /** The storage; a null context means the last one given. */
    public static synchronized q b(Context context) {
        if (context != null) app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new q(app == null ? null : app.getSharedPreferences("standin.signin", Context.MODE_PRIVATE));
    }

    /** Keeps a signed-in account and the options it was given under. */
    synchronized void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        b = account;
        c_4 = options;
        if (p != null) put(p.edit().putString("email", account.email).putString("display_name", account.displayName)
                .putStringSet("granted", names(account.k)).putLong("expiry", account.i), "opt.", options).apply();
    }

    /** Forgets everything (sign-out). */
    public synchronized void clear() {
        b = null;
        c_4 = null;
        if (p != null) p.edit().clear().apply();
    }

    /** Notes the options of a sign-in screen being started. */
    public void ask(GoogleSignInOptions options) {
        if (p != null) put(p.edit(), "ask.", options).apply();
    }

    /** The options of the started sign-in, or null; they are forgotten. */
    GoogleSignInOptions takeAsked() {
        GoogleSignInOptions o = options("ask.");
        if (o != null) {
            SharedPreferences.Editor ed = p.edit();
            for (String key : p.getAll().keySet()) if (key.startsWith("ask.")) ed.remove(key);
            ed.apply();
        }
        return o;
    }

    private static SharedPreferences.Editor put(SharedPreferences.Editor ed, String pre, GoogleSignInOptions o) {
        return ed.putStringSet(pre + "scopes", names(o.c_4)).putString(pre + "account", o.d == null ? null : o.d.name)
                .putBoolean(pre + "id_token", o.e).putBoolean(pre + "server_code", o.f).putBoolean(pre + "force_code", o.g)
                .putString(pre + "client_id", o.h).putString(pre + "domain", o.i).putString(pre + "session", o.k);
    }

    private GoogleSignInOptions options(String pre) {
        if (p == null || !p.contains(pre + "scopes")) return null;
        String account = p.getString(pre + "account", null);
        return new GoogleSignInOptions(3, scopes(p.getStringSet(pre + "scopes", Set.of())),
                account == null ? null : new Account(account, "com.google"), p.getBoolean(pre + "id_token", false),
                p.getBoolean(pre + "server_code", false), p.getBoolean(pre + "force_code", false),
                p.getString(pre + "client_id", null), p.getString(pre + "domain", null), new HashMap<>(),
                p.getString(pre + "session", null));
    }

    private static Set<String> names(Collection<Scope> scopes) {
        Set<String> names = new HashSet<>();
        for (Scope s : scopes) names.add(s.toString());
        return names;
    }

    private static ArrayList<Scope> scopes(Set<String> names) {
        ArrayList<Scope> scopes = new ArrayList<>();
        for (String s : names) scopes.add(new Scope(s));
        return scopes;
    }
}
