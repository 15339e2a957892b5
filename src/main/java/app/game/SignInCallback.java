/*
 * Completion callback for a GoogleSignInAccount task. When task.d() holds, it stores task.c() as
 * the activity's account and calls onLoggedIn. Otherwise it clears the account and resets the
 * sign-in button text, if that button exists.
 */
package app.game;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import valbetix.android.sinhalawordshuffle.MainMenuActivity;
import valbetix.android.sinhalawordshuffle.R;

public class SignInCallback implements c.c.b.b.l.c_2<GoogleSignInAccount> {
  public final MainMenuActivity activity;

  public SignInCallback(MainMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(c.c.b.b.l.g<GoogleSignInAccount> task) {
    if (task.d()) {
      activity.account = task.c();
      activity.onLoggedIn();
    } else {
      activity.account = null;
      if (activity.menuView.signInButton != null)
        activity.menuView.signInButton.setText(activity.getResources().getString(R.string.sign_in));
    }
  }
}
