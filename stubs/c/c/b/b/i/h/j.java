// Stand-in for Play Games' load-current-player call; see README.
package c.c.b.b.i.h;

import c.c.b.b.d.m.n.n;

public class j {
    /** The current player: named as the client's signed-in account (display name, may be null). */
    public static final n<c.c.b.b.h.e> a = client -> {
        String name = client.account.displayName;
        return () -> name;
    };
}
