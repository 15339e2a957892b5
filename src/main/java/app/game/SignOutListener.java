/*
 * Undoes signed-in state on the main menu activity: a clears account, resets the sign-in button
 * text, shows a short signed-out toast and sets welcomeShown to false. The task argument is never
 * read.
 */
package app.game;

import android.widget.Toast;

import c.c.b.b.l.c_2;
import c.c.b.b.l.g;

import valbetix.android.sinhalawordshuffle.MainMenuActivity;
import valbetix.android.sinhalawordshuffle.R;

public class SignOutListener implements c_2<Void> {

    public final MainMenuActivity activity;

    public SignOutListener(MainMenuActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(g<Void> task) {
        activity.account = null;
        activity.menuView.signInButton.setText(activity.getResources().getString(R.string.sign_in));
        Toast.makeText(activity.getApplicationContext(), "You have signed out.", Toast.LENGTH_SHORT).show();
        activity.welcomeShown = false;
    }
}
