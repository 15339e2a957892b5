// Stand-in for AdMob AdRequest; see README.
package c.c.b.b.a;

import c.c.b.b.i.a.ko2;

public class e {
    public final ko2 a;

    public e(ko2 data) {
        a = data;
    }
}
