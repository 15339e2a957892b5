/*
 * Checks sharing from the store and from the results screen. share clicks a button and, if that
 * started an activity for result, checks its request code, action and hashtag before returning its
 * intent. The tests then feed a result back through the shadow activity and inspect coins,
 * preferences and toasts.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static valbetix.android.sinhalawordshuffle.AdsAndReviewTest.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Facebook sharing from the store (link, paid once) and the results screen (board photo). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final String TAG = "#පදපෙරළිය";

    /**
     * Returns null when the click started nothing, which the results test expects while no game is
     * saved.
     */
    private static Intent share(Activity activity, int button) {
        activity.findViewById(button).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) return null;
        assertEquals(4731, started.requestCode);
        assertEquals("c.b.n0.d.SHARE", started.intent.getAction());
        assertEquals(TAG, started.intent.getStringExtra("hashtag"));
        return started.intent;
    }

    @Test
    public void storeLinkSharePaysOnceAndTurnsDone() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent().putExtra("CoinCount", 100)).setup().get();
        // Shares twice: the second success pays nothing more, so coins stay at 100 + 500 = 600 and
        // the result intent still reports 500 earned.
        for (int i = 0; i < 2; i++) {
            Intent sent = share(store, R.id.btn_share_friends);
            assertTrue(sent.getStringExtra("link").endsWith("id=valbetix.android.sinhalawordshuffle"));
            shadowOf(store).receiveResult(sent, Activity.RESULT_OK, new Intent());
            assertEquals("600", store.coinsText.getText().toString());
            assertEquals(500, shadowOf(store).getResultIntent().getIntExtra("CoinsEarned", 0));
        }
        // The paid flag is kept in the game's preference file, so the single payout holds across
        // store instances.
        assertTrue(prefs(GameActivity.SHARED_PREF_FILE).getBoolean("COIN_EARNED_FB_SHARE", false));
        assertFalse(store.shareFriendsButton.isEnabled());
        assertEquals(R.drawable.ic_round_done_24, shadowOf(store.shareFriendsButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void resultsShareSendsBoardPhotoOfSavedGameAndFailureShowsToast() {
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class,
                new Intent().putExtra("ScoreIncrement", 5).putExtra("ScoreTotal", 12)).setup().get();
        assertNull(share(results, R.id.btn_share_score));
        // With the static game state cleared, setting up and pausing a GameActivity is what leaves
        // a saved game for the second share to send as a photo.
        GameActivity.gameState = null;
        Robolectric.buildActivity(GameActivity.class).setup().pause();
        Intent sent = share(results, R.id.btn_share_score);
        assertEquals(1, sent.getIntExtra("photo_count", 0));
        // A cancelled result that carries an error extra makes the screen show a connection toast.
        shadowOf(results).receiveResult(sent, Activity.RESULT_CANCELED, new Intent().putExtra("error", "offline"));
        assertEquals("Failed to share content. Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
