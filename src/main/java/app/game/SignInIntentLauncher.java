package app.game;

import android.content.Intent;

import c.c.b.b.l.e;

import valbetix.android.sinhalawordshuffle.MainMenuActivity;

/**
 * Starts the sign-in intent; the result returns to onActivityResult with request code 1638.
 */
public class SignInIntentLauncher implements e {

    public final MainMenuActivity activity;

    public SignInIntentLauncher(MainMenuActivity activity){
        this.activity = activity;
    }


    @Override
    public void a(Object result) {
        Intent intent = (Intent)result;
        activity.startActivityForResult(intent, 1638);
    }
}
