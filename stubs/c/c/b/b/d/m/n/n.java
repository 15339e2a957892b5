// Stand-in for Google Play services' client call (a read or write done for a client); see README.
package c.c.b.b.d.m.n;

import c.c.b.b.d.m.c_2;

public interface n<R> {
    R a(c_2 client);
}
