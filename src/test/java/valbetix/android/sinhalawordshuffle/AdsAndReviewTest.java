/*
 * Drives GameActivity and StoreActivity under Robolectric to check the interstitial countdown, the
 * review request and the store's rewarded ad. The other screen tests import these static helpers:
 * startGame seeds the ad counter before setup, and idle flushes the main looper so posted
 * callbacks have run before anything is asserted.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageButton;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The interstitial between levels, the review request, the store's rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndReviewTest {

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * gameState is static, so it is cleared to get a fresh level, and the counter is committed
     * before setup so the activity reads it when it starts.
     */
    public static GameActivity startGame(int adCount) {
        GameActivity.gameState = null;
        prefs(GameActivity.SHARED_PREF_FILE).edit().putInt("NUM_GAMES_FOR_NEXT_AD", adCount).commit();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        return game;
    }

    private static void levelDone(GameActivity game) {
        // Request code 1108 with RESULT_OK is how these tests end a level; the first test sees the
        // level rise by one on it.
        game.onActivityResult(1108, Activity.RESULT_OK, new Intent());
        idle();
    }

    private static int adCount() {
        // -9 differs from any count these tests expect, so a missing key fails the asserts.
        return prefs(GameActivity.SHARED_PREF_FILE).getInt("NUM_GAMES_FOR_NEXT_AD", -9);
    }

    @Before
    public void reset() {
        GameActivity.gameState = null;
    }

    @Test
    public void dueInterstitialIsShownThenReloadedAndCounterCountsDown() throws Exception {
        GameActivity game = startGame(1);
        // With the counter at 1 the ad is due: the check holds after setup, turns false right
        // after the level ends and holds again only once the looper has run. Meanwhile the counter
        // is reset to 2 or 3 and then counts down by one per level.
        assertTrue(game.interstitialAd.a.e.x0());
        int level = GameActivity.gameState.level;
        game.onActivityResult(1108, Activity.RESULT_OK, new Intent());
        assertFalse(game.interstitialAd.a.e.x0());
        assertEquals(level + 1, GameActivity.gameState.level);
        idle();
        assertTrue(game.interstitialAd.a.e.x0());
        int next = adCount();
        assertTrue(next == 2 || next == 3);
        levelDone(game);
        assertTrue(game.interstitialAd.a.e.x0());
        assertEquals(next - 1, adCount());
    }

    @Test
    public void reviewAskedFromLevelTwoOncePerLevel() {
        GameActivity game = startGame(10);
        levelDone(game);
        assertNull(shadowOf(game).getNextStartedActivity());
        // The first level end asks for no review; after level 15 one is started and
        // LAST_REVIEW_REQUEST_LEVEL is set to 2, and the next level end asks for none.
        GameActivity.gameState.level = 15;
        levelDone(game);
        Intent review = shadowOf(game).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertNotNull(review.getParcelableExtra("confirmation_intent"));
        assertNotNull(review.getParcelableExtra("result_receiver"));
        assertTrue(review.hasExtra("window_flags"));
        assertEquals(2, prefs(GameActivity.SHARED_PREF_FILE).getInt("LAST_REVIEW_REQUEST_LEVEL", 0));
        levelDone(game);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void storeRewardedAdPaysWhenLoadedElseToast() throws Exception {
        String failed = "Ad failed to load. Please try again later.";
        // A filled ad pays 40 on the first click and toasts the failure on the second, once it has
        // been used; an unfilled one toasts both times and pays nothing.
        for (boolean fill : new boolean[]{true, false}) {
            prefs("ads_standin").edit().putBoolean("fill", fill).putInt("reward_amount", 40).commit();
            StoreActivity store = SignInTest.store();
            idle();
            ImageButton button = store.findViewById(R.id.btn_show_ad);
            assertEquals(fill ? R.drawable.ic_round_play_circle_loaded_24 : R.drawable.ic_round_play_circle_outline_24,
                    shadowOf(button.getDrawable()).getCreatedFromResId());
            button.performClick();
            idle();
            assertEquals(fill ? null : failed, ShadowToast.getTextOfLatestToast());
            button.performClick();
            idle();
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            int paid = fill ? 40 : 0;
            assertEquals(String.valueOf(100 + paid), store.coinsText.getText().toString());
            assertEquals(paid, shadowOf(store).getResultIntent().getIntExtra("CoinsEarned", -1));
        }
    }
}
