// Stand-in for AdMob's request-configuration parcel; see README.
package c.c.b.b.i.a;

import c.c.b.b.a.p;

public class f {
    final int childDirected;
    final int underAge;

    public f(p configuration) {
        childDirected = configuration.a;
        underAge = configuration.b;
    }
}
