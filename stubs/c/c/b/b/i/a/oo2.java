// Stand-in for AdMob's internal interstitial manager; see README.
package c.c.b.b.i.a;

public class oo2 {
    // The ad, made by the first load.
    public c.c.b.b.a.l.Ad e;
}
