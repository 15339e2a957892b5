/*
 * Drives sign-in through the menu, results and store screens; the signed-in account and
 * leaderboard scores are kept in shared preferences that the tests write and read. keep plants a
 * saved account, started takes the next activity started for result and checks its action and
 * request code, and answer plays the user returning: pause, result if any, resume, then idle. The
 * order matters because the menu re-checks the saved account on resume, so an answer with no
 * request still exercises that check. Each test that starts the menu ends with stop so its threads
 * end.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;


import app.game.TileButton;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Actions that the sign-in and leaderboard screens are started with.
     */
    static final String SIGN_IN = "standin.signin.SIGN_IN", BOARD = "standin.games.SHOW_LEADERBOARD";

    /**
     * Result data of a successful sign-in; the display name is what the welcome toast shows.
     */
    static Intent ann() {
        return new Intent().putExtra("email", "ann@example.org").putExtra("display_name", "Ann");
    }

    @Before
    public void reset() {
        // The static game state would otherwise carry over from one test to the next in the same
        // process.
        MainMenuActivity.gameState = null;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Keeps an account as a past sign-in would: granted the menu's scope or none, expiring in so many seconds. */
    static void keep(boolean granted, long expiresIn) {
        // Clears the file first so no key is left from an earlier test. Stores the scope set as
        // requested and, only when granted, as granted. Writes expiry in epoch seconds: 3600 puts
        // it an hour ahead, 100 under two minutes. commit writes at once, so the next resume reads
        // it.
        Set<String> scope = Set.of(GoogleSignInOptions.n.toString());
        prefs("standin.signin").edit().clear().putString("email", "ann@example.org").putString("display_name", "Ann")
                .putStringSet("granted", granted ? scope : Set.of()).putStringSet("opt.scopes", scope)
                .putLong("expiry", System.currentTimeMillis() / 1000 + expiresIn).commit();
    }

    static Intent started(Activity a, String action, int code) {
        // Idles first so work posted by the tap runs; if nothing was started for result, the
        // lookup is null and the test errors.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action, r.intent.getAction());
        assertEquals(code, r.requestCode);
        return r.intent;
    }

    /** The started screen returns data (or cancels), then the activity resumes. */
    static void answer(Activity a, Intent request, Intent data) {
        Instrumentation in = ShadowInstrumentation.getInstrumentation();
        // Null data gives result code 0, RESULT_CANCELED, which is how a cancel is played; with no
        // request, only the pause and resume happen.
        in.callActivityOnPause(a);
        if (request != null) shadowOf(a).receiveResult(request, data == null ? 0 : Activity.RESULT_OK, data);
        in.callActivityOnResume(a);
        ShadowLooper.idleMainLooper();
    }

    static void tap(MainMenuActivity m, TileButton b) {
        MenuTest.tap(m.menuView, b.centerX, b.centerY);
        // Idles so handlers the tap posted to the main looper run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    static void stop(MainMenuActivity m) {
        m.menuView.circle.running = false;
        m.menuView.drawThread.running = false;
    }

    @Test
    public void menuSignsInGreetsOnceAndSignsOut() throws Exception {
        MainMenuActivity m = MenuTest.startMenu();
        TileButton b = m.menuView.signInButton;
        // The toast count after each round is 2 × round − 1. Round 1 shows one welcome, sign-out
        // adds one, and round 2's welcome makes three. The resume after sign-in adds none, so the
        // greeting shows once.
        for (int round = 1; round <= 2; round++) {
            tap(m, b);
            answer(m, started(m, SIGN_IN, 3754), ann());
            assertEquals(m.getString(R.string.sign_out), b.label);
            assertEquals("Welcome, Ann!", ShadowToast.getTextOfLatestToast());
            answer(m, null, null);
            assertEquals(2 * round - 1, ShadowToast.shownToastCount());
            tap(m, b);
            assertEquals(m.getString(R.string.sign_in), b.label);
            assertEquals("You have signed out.", ShadowToast.getTextOfLatestToast());
            assertFalse(prefs("standin.signin").contains("email"));
        }
        stop(m);
    }

    @Test
    public void cancelledSignInShowsNothingAndFailureShowsDialog() throws Exception {
        MainMenuActivity m = MenuTest.startMenu();
        TileButton b = m.menuView.signInButton;
        tap(m, b);
        // Cancelling shows no dialog and no toast, and leaves the button on sign in.
        answer(m, started(m, SIGN_IN, 3754), null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(m.getString(R.string.sign_in), b.label);
        tap(m, b);
        // Status code 7 brings up a dialog naming the status, and no account is set.
        answer(m, started(m, SIGN_IN, 3754), new Intent().putExtra("status_code", 7));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign in failed - NETWORK_ERROR", shadowOf(d).getMessage().toString());
        assertNull(m.account);
        stop(m);
    }

    @Test
    public void silentSignInOnResumeThroughEachBranch() throws Exception {
        // No answer here starts anything, so every change comes from the resume re-reading the
        // saved account written just before it.
        MainMenuActivity m = MenuTest.startMenu();
        TileButton b = m.menuView.signInButton;
        keep(false, 3600); // scope missing, saved sign-in still fresh: eligible saved result
        answer(m, null, null);
        assertEquals("ann@example.org", m.account.email);
        assertEquals(m.getString(R.string.sign_out), b.label);
        assertEquals("Welcome, Ann!", ShadowToast.getTextOfLatestToast());
        prefs("standin.signin").edit().clear().commit(); // nothing kept: status 4
        answer(m, null, null);
        assertNull(m.account);
        assertEquals(m.getString(R.string.sign_in), b.label);
        // The account is signed in again first, so the expiry case below is seen to sign an
        // account out.
        keep(false, 3600);
        answer(m, null, null);
        assertEquals(m.getString(R.string.sign_out), b.label);
        keep(false, 100); // about to expire: silent sign-in call, which lacks the scope
        answer(m, null, null);
        assertNull(m.account);
        assertEquals(m.getString(R.string.sign_in), b.label);
        stop(m);
    }

    @Test
    public void highscoresNeedSignInOnMenuAndResults() throws Exception {
        // The leaderboard id from resources is also the key under which submitted scores are kept.
        String board = RuntimeEnvironment.getApplication().getString(R.string.leaderboard_word_score);
        MainMenuActivity m = MenuTest.startMenu();
        // While signed out, both screens refuse with a toast, with texts that differ by a hyphen,
        // and the results screen submits no score.
        tap(m, m.menuView.highscoresButton);
        assertEquals("Please sign-in to view global highscores.", ShadowToast.getTextOfLatestToast());
        Intent done = new Intent(m, ResultsActivity.class).putExtra("ScoreIncrement", 40).putExtra("ScoreTotal", 340).putExtra("CoinTotal", 60);
        ResultsActivity r = Robolectric.buildActivity(ResultsActivity.class, done).setup().get();
        r.findViewById(R.id.btn_highscores).performClick();
        assertEquals("Please sign in to view global highscores.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("standin.games").contains(board));
        stop(m);

        // A saved account with the scope granted makes the next menu sign in on resume. Highscores
        // then open the leaderboard, and the results screen submits the 340 total and shows the
        // +40 increment.
        keep(true, 3600);
        m = MenuTest.startMenu();
        tap(m, m.menuView.highscoresButton);
        assertEquals(board, started(m, BOARD, 1638).getStringExtra("leaderboard_id"));
        r = Robolectric.buildActivity(ResultsActivity.class, done).setup().get();
        assertEquals("+40", ((TextView) r.findViewById(R.id.txt_word_score_increment)).getText().toString());
        assertEquals(340, prefs("standin.games").getLong(board, 0));
        r.findViewById(R.id.btn_highscores).performClick();
        assertEquals(board, started(r, BOARD, 1638).getStringExtra("leaderboard_id"));
        stop(m);
    }

    static StoreActivity store() {
        return Robolectric.buildActivity(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StoreActivity.class).putExtra("CoinCount", 100)).setup().get();
    }

    /**
     * The default of -1 makes a missing CoinsEarned extra fail even when 0 is expected.
     */
    static void assertPaid(StoreActivity s, int coins) {
        assertEquals(String.valueOf(100 + coins), s.coinsText.getText().toString());
        assertEquals(coins, shadowOf(s).getResultIntent().getIntExtra("CoinsEarned", -1));
        assertFalse(s.googleSignInButton.isEnabled());
    }

    @Test
    public void storeSignInPaysBonusOnce() {
        // The controller is kept so the activity can be recreated below.
        ActivityController<StoreActivity> c = Robolectric.buildActivity(StoreActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("CoinCount", 100)).setup();
        StoreActivity s = c.get();
        assertEquals("100", s.coinsText.getText().toString());
        assertTrue(s.googleSignInButton.isEnabled());
        s.googleSignInButton.performClick();
        answer(s, started(s, SIGN_IN, 3755), ann());
        assertPaid(s, 500);
        // Recreated, as on rotation, it still shows and returns the bonus it paid.
        assertPaid(c.recreate().get(), 500);
        assertTrue(prefs("Pref@Sinhala#Word?Shuffle%20").getBoolean("COIN_EARNED_SIGN_IN", false));
        // A new store pays nothing more, yet its sign-in button stays disabled.
        assertPaid(store(), 0);
    }

    @Test
    public void storePaysPlayerAlreadySignedInOnOpen() {
        // When the player is already signed in as the store opens, they are paid without a tap,
        // and only once.
        keep(true, 3600);
        assertPaid(store(), 500);
        assertPaid(store(), 0);
    }
}
