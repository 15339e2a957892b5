// Stand-in for Play Games' leaderboards client; see README.
package c.c.b.b.i.h;

import android.content.Context;
import android.content.Intent;

import c.c.b.b.h.d_2;
import c.c.b.b.l.g;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class f extends c.c.b.b.d.m.c_2 implements d_2 {
    public f(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    /** The leaderboard screen's Intent: action "standin.games.SHOW_LEADERBOARD", extra "leaderboard_id". */
    public g<Intent> e(String leaderboardId) {
        c.c.b.b.l.h<Intent> done = new c.c.b.b.l.h<>();
        done.setResult(new Intent("standin.games.SHOW_LEADERBOARD").setPackage(context.getPackageName())
                .putExtra("leaderboard_id", leaderboardId));
        return done.a;
    }
}
