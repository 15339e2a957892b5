// Stand-in for AdMob OnInitializationCompleteListener; see README.
package c.c.b.b.a.x;

public interface c_2 {
    void a(b_2 status);
}
