// Stand-in for AdMob RewardedAdCallback; see README.
package c.c.b.b.a.d0;

public abstract class b_2 {
    // The user watched the ad and earned the reward.
    public abstract void a(d_2 reward);
}
