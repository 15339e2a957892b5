// Stand-in for Google Play services Tasks (executor check); see README.
package c.c.b.b.l;

import java.util.Objects;
import java.util.concurrent.Executor;

public class y {
    public static Executor a(Executor executor) {
        return Objects.requireNonNull(executor, "Executor must not be null");
    }
}
