// Stand-in for AdMob InitializationStatus; see README.
package c.c.b.b.a.x;

public interface b_2 {
}
