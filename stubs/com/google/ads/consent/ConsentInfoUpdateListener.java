// Stand-in for the ad consent SDK's ConsentInfoUpdateListener; see README.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    // Failed.
    void a(String error);

    // Updated.
    void b(ConsentStatus status);
}
