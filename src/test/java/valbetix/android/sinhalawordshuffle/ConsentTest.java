/*
 * Starts the menu with a seeded consent status and EEA flag, then checks whether the consent form
 * is shown, what PERSONAL_ADS becomes in the game's preferences and which user properties are
 * written to the analytics preferences.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.*;
import static valbetix.android.sinhalawordshuffle.AdsAndReviewTest.*;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ad consent asked when the menu starts, kept as PERSONAL_ADS. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static void startMenu(ConsentStatus stored, boolean inEea) {
        // clear() drops whatever the previous start left, so each start sees only the status and
        // flag given here.
        prefs("consent_standin").edit().clear().putString("consent_status", stored.name())
                .putBoolean("request_in_eea_or_unknown", inEea).commit();
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        idle();
    }

    @Test
    public void unknownStatusInEeaShowsFormAndKeepsTheChoice() {
        for (ConsentStatus choice : new ConsentStatus[]{ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED}) {
            startMenu(ConsentStatus.UNKNOWN, true);
            Dialog form = ShadowDialog.getLatestDialog();
            assertTrue(form.isShowing());
            // The form's buttons are found by a tag equal to the ConsentStatus they choose, and
            // clicking one closes the form.
            form.getWindow().getDecorView().findViewWithTag(choice).performClick();
            boolean personal = choice == ConsentStatus.PERSONALIZED;
            assertFalse(form.isShowing());
            assertEquals(personal, prefs(GameActivity.SHARED_PREF_FILE).getAll().get("PERSONAL_ADS"));
            SharedPreferences analytics = prefs("analytics_standin");
            assertEquals("1", analytics.getString("user_property.in_eea", null));
            assertEquals(personal ? "personal" : "nonpersonal", analytics.getString("user_property.ad_consent", null));
        }
    }

    @Test
    public void knownStatusOrOutsideEeaSetsPersonalAdsWithoutForm() {
        // A known NON_PERSONALIZED status gives false without a form. Outside the EEA an unknown
        // status gives true and in_eea "0", and no dialog is shown at all.
        startMenu(ConsentStatus.NON_PERSONALIZED, true);
        assertEquals(false, prefs(GameActivity.SHARED_PREF_FILE).getAll().get("PERSONAL_ADS"));
        startMenu(ConsentStatus.UNKNOWN, false);
        assertEquals(true, prefs(GameActivity.SHARED_PREF_FILE).getAll().get("PERSONAL_ADS"));
        assertEquals("0", prefs("analytics_standin").getString("user_property.in_eea", null));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
