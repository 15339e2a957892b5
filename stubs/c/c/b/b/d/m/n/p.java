// Stand-in for Google Play services' TaskApiCall and its builder; see README.
package c.c.b.b.d.m.n;

import java.util.Objects;

/** A call run by c.c.b.b.d.m.c_2.c(..); its return value is the task's result. */
public abstract class p {
    public abstract Object run(c.c.b.b.d.m.c_2 client);

    public static class a_2<A> {
        /** The call to run. */
        public p a;

        public a_2(Object unused) {
        }

        public p a() {
            return Objects.requireNonNull(a, "no call set");
        }
    }
}
