// Stand-in for Play Games' submit-score call; see README.
package c.c.b.b.i.h;

import android.content.Context;
import android.content.SharedPreferences;

import c.c.b.b.d.m.n.n;

/** Keeps the best score per leaderboard on this device: SharedPreferences "standin.games", key = leaderboard id (long). */
public class h implements n<Void> {
    private final String leaderboardId;
    private final long score;

    public h(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public Void a(c.c.b.b.d.m.c_2 client) {
        SharedPreferences best = client.context.getSharedPreferences("standin.games", Context.MODE_PRIVATE);
        if (!best.contains(leaderboardId) || score > best.getLong(leaderboardId, 0))
            best.edit().putLong(leaderboardId, score).apply();
        return null;
    }
}
