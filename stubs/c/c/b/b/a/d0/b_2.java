// Stand-in for AdMob RewardedAdCallback; see README.
package c.c.b.b.a.d0;

public abstract class b_2 {
}
