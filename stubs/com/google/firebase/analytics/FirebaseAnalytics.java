// Stand-in for Firebase Analytics: keeps events and user properties in the analytics_standin preferences; see README.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context app;
    private final SharedPreferences store;
    public final UserProperties a = new UserProperties();

    private FirebaseAnalytics(Context app) {
        this.app = app;
        store = app.getSharedPreferences("analytics_standin", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    // Appends {"name": name, "params": {...}} to the JSON array under "events".
    public synchronized void logEvent(String name, Bundle params) {
        try {
            JSONObject values = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) values.put(key, JSONObject.wrap(params.get(key)));
            }
            // Events pile up in one preference string with no check of name or parameters, while
            // Firebase Analytics checks event names and sends events to its servers.
            JSONArray events = new JSONArray(store.getString("events", "[]"));
            events.put(new JSONObject().put("name", name).put("params", values));
            store.edit().putString("events", events.toString()).apply();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public final class UserProperties {
        // Keeps the value under "user_property.<name>"; null clears it.
        public void f(String origin, String name, Object value, boolean unused) {
            SharedPreferences.Editor edit = store.edit();
            if (value == null) edit.remove("user_property." + name);
            else edit.putString("user_property." + name, String.valueOf(value));
            edit.apply();
        }
    }

    public static final class Param {
        public static final String LEVEL = "level";
        public static final String VALUE = "value";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
    }

    public static final class Event {
        public static final String LEVEL_UP = "level_up";
        public static final String EARN_VIRTUAL_CURRENCY = "earn_virtual_currency";
    }
}
