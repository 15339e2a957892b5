// Stand-in for Play Core TaskCompletionSource; see README.
package c.c.b.c.a.g;

public class n<T> {
    public final r<T> a = new r<>();

    public boolean setResult(T result) {
        return a.complete(result, null);
    }

    public boolean setException(Exception error) {
        return a.complete(null, error);
    }
}
