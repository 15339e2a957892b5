// Stand-in for AdMob RewardedAdLoadCallback; see README.
package c.c.b.b.a.d0;

import c.c.b.b.a.m;

public abstract class c_2 {
    // Loaded.
    public void b() {
    }

    // Failed to load.
    public void a(m error) {
    }
}
