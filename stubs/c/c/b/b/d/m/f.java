// Stand-in for Google Play services' PendingResult; see README.
package c.c.b.b.d.m;

/** A result to come. */
public abstract class f<R> {
    /** Told the result once it is there. */
    public interface Listener<R> {
        void a(R result);
    }

    /** Adds a listener; it runs at once if the result is there already. */
    public abstract void b(Listener<? super R> listener);
}
