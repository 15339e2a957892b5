// Stand-in for Google Play services Tasks (TaskCompletionSource); see README.
package c.c.b.b.l;

import java.util.Objects;

public class h<T> {
    /** The task this source completes. */
    public final x<T> a = new x<>();

    public void setResult(T result) {
        a.set(result, null);
    }

    public void setException(Exception failure) {
        a.set(null, Objects.requireNonNull(failure));
    }
}
