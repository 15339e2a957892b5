// Stand-in for Play Games' remote call wrapper; see README.
package c.c.b.b.i.h;

import c.c.b.b.d.m.n.n;
import c.c.b.b.d.m.n.p;

/** Runs a client call; its return value is the task's result. */
public class e extends p {
    private final n<?> call;

    public e(n<?> call) {
        this.call = call;
    }

    @Override
    public Object run(c.c.b.b.d.m.c_2 client) {
        return call.a(client);
    }
}
