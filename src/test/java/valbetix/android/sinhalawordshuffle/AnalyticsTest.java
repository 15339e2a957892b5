/*
 * Opens the menu, a game, the store's share flow and two results screens. It then reads the logged
 * events back from the JSON array in the analytics preferences and compares them as one string.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.*;
import static valbetix.android.sinhalawordshuffle.AdsAndReviewTest.*;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import java.util.TreeSet;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The events logged on menu start, new level, store share and results screen. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screensLogTheirEvents() throws Exception {
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        startGame(3);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        store.findViewById(R.id.btn_share_friends).performClick();
        // Request code 4731 with RESULT_OK after the share click is what yields the 500-coin earn
        // event.
        store.onActivityResult(4731, StoreActivity.RESULT_OK, new Intent());
        // A results screen with ScoreTotal 0 adds no event, so only the one with score 12 and 530
        // coins appears as post_score.
        Robolectric.buildActivity(ResultsActivity.class, new Intent().putExtra("ScoreTotal", 0)).setup();
        Robolectric.buildActivity(ResultsActivity.class,
                new Intent().putExtra("ScoreTotal", 12).putExtra("CoinTotal", 530)).setup();
        JSONArray events = new JSONArray(prefs("analytics_standin").getString("events", "[]"));
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            JSONObject params = event.getJSONObject("params");
            seen.append(event.getString("name"));
            // Parameter keys go through a TreeSet so they print in sorted order, whatever order
            // the JSON keeps.
            for (String key : new TreeSet<>(params.keySet())) seen.append(' ').append(key).append('=').append(params.get(key));
            seen.append(';');
        }
        assertEquals("app_open from_notification=0;level_up level=0;earn_virtual_currency value=500"
                + " virtual_currency_name=CoinFacebookShare;post_score coins=530 score=12;", seen.toString());
    }
}
