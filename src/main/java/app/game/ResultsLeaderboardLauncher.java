/*
 * Takes the result object handed to its callback as an Intent and starts it from the results
 * screen under request code 1638, as the menu's launcher does.
 */
package app.game;

import android.content.Intent;

import c.c.b.b.l.e;

import valbetix.android.sinhalawordshuffle.ResultsActivity;

public class ResultsLeaderboardLauncher implements e {

    public final ResultsActivity activity;

    public ResultsLeaderboardLauncher(ResultsActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        Intent intent = (Intent)result;
        activity.startActivityForResult(intent, 1638);
    }
}
