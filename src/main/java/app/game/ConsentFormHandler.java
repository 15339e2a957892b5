/*
 * Reacts to a consent form's callbacks for the main menu activity. a records the user's ad choice
 * in activity.personalAds and saves it under PERSONAL_ADS in the activity's preferences. c shows
 * the form held in activity.consentForm as a full-screen dialog; if it cannot, it passes an error
 * message to the form listener's b. b and d have empty bodies here.
 */
package app.game;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import valbetix.android.sinhalawordshuffle.MainMenuActivity;

public class ConsentFormHandler extends ConsentFormListener {

    public final MainMenuActivity activity;

    public ConsentFormHandler(MainMenuActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void b(String errorDescription) {
    }

    @Override
    public void a(ConsentStatus consentStatus, Boolean adProviderUnavailable) {
        // adProviderUnavailable is unboxed, so it must be non-null. When it is true, personalAds
        // keeps its old value but is still saved.
        if (adProviderUnavailable==true){
            String consentTag = "adfree";
            // Each branch hands analytics.a.f the same ad_consent key with its own tag. Apart from
            // personalAds, the tag is the only difference between the branches.
            activity.analytics.a.f(null, "ad_consent", consentTag, false);
        } else if (consentStatus == ConsentStatus.PERSONALIZED){
                activity.personalAds = true;
                String consentTag = "personal";
                activity.analytics.a.f(null, "ad_consent", consentTag, false);
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            activity.personalAds = false;
            String consentTag = "nonpersonal";
            activity.analytics.a.f(null, "ad_consent", consentTag, false);
        }

        // If the status is neither choice, nothing is logged, but the current personalAds value is
        // still written.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("PERSONAL_ADS", activity.personalAds);
        // apply writes asynchronously. The personalAds field already holds the value, so code
        // reading the field sees it at once.
        editor.apply();
    }

    @Override
    public void d() {
    }

    @Override
    public void c() {
        // Two preconditions are checked before showing: the form must have finished loading, and
        // the stored consent info must not be tagged under age of consent. Each failure, and a
        // dialog that does not end up showing, ends in a single listener.b call with its own
        // message.
        ConsentForm form = activity.consentForm;
        ConsentFormListener listener;
        String error;
        if (form.loadState != ConsentForm.LoadState.LOADED) {
            listener = form.listener;
            error = "Consent form is not ready to be displayed.";
        } else {
            ConsentInformation information = ConsentInformation.c(form.context);
            boolean underAgeOfConsent;
            synchronized (information) {
                underAgeOfConsent = information.f().underAgeOfConsent;
            }
            if (underAgeOfConsent) {
                listener = form.listener;
                error = "Error: tagged for under age of consent";
            } else {
                // show the form full screen over a transparent background
                form.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                form.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The show listener calls the form listener's d once the dialog is actually shown.
                form.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        form.listener.d();
                    }
                });
                form.dialog.show();
                // A showing dialog ends the method here, so the error path below runs only when
                // show did not take effect.
                if (form.dialog.isShowing()) {
                    return;
                }
                listener = form.listener;
                error = "Consent form could not be displayed.";
            }
        }
        listener.b(error);
    }
}
