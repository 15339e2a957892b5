// Stand-in for Play Games' submit-score call wrapper; see README.
package c.c.b.b.i.h;

public class c_2 extends e {
    public c_2(h submitScore) {
        super(submitScore);
    }
}
