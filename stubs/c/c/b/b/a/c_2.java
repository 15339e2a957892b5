// Stand-in for AdMob AdListener; see README.
package c.c.b.b.a;

public abstract class c_2 {
    // The ad was closed.
    public void c() {
    }
}
