/*
 * When consent info is refreshed, b branches on whether the request location is in the EEA or
 * unknown. Outside it, personalized ads are allowed at once. Inside, a PERSONALIZED or
 * NON_PERSONALIZED status decides; UNKNOWN builds a form offering both choices with a
 * ConsentFormHandler as listener, keeps it in activity.consentForm and starts loading it. a only
 * turns personalized ads off, without saving.
 */
package app.game;

import android.content.SharedPreferences;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import valbetix.android.sinhalawordshuffle.MainMenuActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Decides whether personalized ads are allowed after consent info refreshes, and stores the
 * decision in personalAds and as PERSONAL_ADS.
 */
public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    
    public final MainMenuActivity activity;
    public final ConsentInformation consentInfo;
    
    public ConsentUpdateListener(MainMenuActivity activity, ConsentInformation consentInfo){
        this.activity = activity;
        this.consentInfo = consentInfo;
    }
    
    @Override
    public void a(String s) {
        activity.personalAds = false;
    }
    
    @Override
    public void b(ConsentStatus consentStatus) {
        if(consentInfo.f().isRequestLocationInEeaOrUnknown) {
            String inEeaString = "1";
            // in_eea goes out as "1" here and as "0" in the other branch, so each call to b
            // reports exactly one of the two values.
            activity.analytics.a.f(null, "in_eea", inEeaString, false);
            if (consentStatus==ConsentStatus.PERSONALIZED){
                activity.personalAds=true;
            } else if (consentStatus==ConsentStatus.NON_PERSONALIZED) {
                activity.personalAds=false;
            } else if (consentStatus==ConsentStatus.UNKNOWN){
                // UNKNOWN leaves personalAds unchanged; the form handler saves the user's answer
                // later.
                URL privacyUrl;
                try {
                    privacyUrl = new URL("https://www.app-maker.example/privacy");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // With a malformed URL, privacyUrl stays null and the form is still built with
                    // it.
                    privacyUrl = null;
                }
                ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl);
                builder.listener = new ConsentFormHandler(activity);
                builder.personalizedAdsOption = true;
                builder.nonPersonalizedAdsOption = true;
                ConsentForm form = new ConsentForm(builder, null);
                // The form is kept on the activity so that ConsentFormHandler.c can later find and
                // show it.
                activity.consentForm = form;
                // start loading the form unless it is already loading or loaded
                ConsentForm.LoadState loadState = form.loadState;
                if (loadState == ConsentForm.LoadState.LOADING) {
                    form.listener.b("Cannot simultaneously load multiple consent forms.");
                } else if (loadState == ConsentForm.LoadState.LOADED) {
                    // A form that is already loaded goes straight to the listener's c.
                    form.listener.c();
                } else {
                    // The state is set to LOADING before loadUrl, so a second attempt made
                    // meanwhile takes the LOADING branch instead of loading again.
                    form.loadState = ConsentForm.LoadState.LOADING;
                    form.webView.loadUrl("file:///android_asset/consentform.html");
                }
            }
        } else {
            activity.personalAds=true;
            String inEeaString = "0";
            activity.analytics.a.f(null, "in_eea", inEeaString, false);
        }

        // This is also reached for UNKNOWN, so the previous personalAds value is stored until the
        // form result replaces it.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("PERSONAL_ADS", activity.personalAds);
        editor.apply();
    }
}
