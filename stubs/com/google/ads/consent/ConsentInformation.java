// Stand-in for the ad consent SDK's ConsentInformation: no network; answers from the consent_standin preferences; see README.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context app;
    private final SharedPreferences prefs;

    private ConsentInformation(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("consent_standin", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation c(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) instance = new ConsentInformation(app);
        return instance;
    }

    // A test device is one whose id (b()) is in the "test_devices" set.
    public boolean e() {
        return prefs.getStringSet("test_devices", Collections.emptySet()).contains(b());
    }

    // MD5 of the device's ANDROID_ID, upper-case hex.
    public String b() {
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((id == null ? "" : id).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : hash) hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public synchronized Data f() {
        Data data = new Data();
        // Both flags come from preferences with fixed defaults here, not from a server answer as
        // in the ad consent SDK.
        data.isRequestLocationInEeaOrUnknown = prefs.getBoolean("request_in_eea_or_unknown", true);
        data.underAgeOfConsent = prefs.getBoolean("under_age_of_consent", false);
        return data;
    }

    synchronized ConsentStatus status() {
        return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    synchronized void keep(ConsentStatus status) {
        prefs.edit().putString("consent_status", status.name()).apply();
    }

    public static class Data {
        public boolean isRequestLocationInEeaOrUnknown;
        public boolean underAgeOfConsent;
    }

    // Answers on the main looper: b(stored status), or a(error) when no publisher id is given.
    public static class ConsentInfoUpdateTask {
        private final ConsentInformation info;
        private final List<String> publisherIds;
        private final ConsentInfoUpdateListener listener;

        /**
         * url is ignored and nothing is fetched: execute() answers from the stored status, where
         * the ad consent SDK's update task requests consent information over the network.
         */
        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.info = info;
            this.publisherIds = publisherIds;
            this.listener = listener;
        }

        public void execute() {
            new Handler(Looper.getMainLooper()).post(this::answer);
        }

        private void answer() {
            boolean ids = publisherIds != null && !publisherIds.isEmpty();
            if (ids) for (String id : publisherIds) ids &= id != null && !id.isEmpty();
            if (ids) listener.b(info.status());
            else listener.a("No publisher id was given.");
        }
    }
}
