// Stand-in for Google Play services' GoogleApiClient; see README.
package c.c.b.b.d.m;

public class d_2 {
    /** Runs the call (nothing is remote, so at once) and hands it back as its pending result. */
    public <T extends c.c.b.b.d.m.n.d_2<?>> T a(T call) {
        call.run();
        return call;
    }
}
