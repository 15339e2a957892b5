// Stand-in for AdMob's ad-request data; see README.
package c.c.b.b.i.a;

public class ko2 {
    final boolean personalized;

    public ko2(boolean personalized) {
        this.personalized = personalized;
    }
}
