// Stand-in for the ad consent SDK's ConsentFormListener; see README.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    // Closed with the user's choice.
    public void a(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    // Error.
    public void b(String error) {
    }

    // Loaded.
    public void c() {
    }

    // Opened.
    public void d() {
    }
}
