package app.game;

import android.content.Intent;

import c.c.b.b.l.e;

import valbetix.android.sinhalawordshuffle.MainMenuActivity;

/**
 * Starts the leaderboard intent; the result returns to onActivityResult with request code 1638.
 */
public class MenuLeaderboardLauncher implements e {

    public final MainMenuActivity activity;

    public MenuLeaderboardLauncher(MainMenuActivity activity){
        this.activity = activity;
    }


    @Override
    public void a(Object result) {
        Intent intent = (Intent)result;
        activity.startActivityForResult(intent, 1638);
    }
}
