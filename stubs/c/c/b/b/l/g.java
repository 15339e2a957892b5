// Stand-in for Google Play services Tasks (Task); see README.
package c.c.b.b.l;

import android.app.Activity;

/** A task: completes once, with a result or a failure. */
public abstract class g<T> {
    /** Succeeded? */
    public abstract boolean d();

    /** The result; throws if the task is not complete or failed. */
    public abstract T c();

    /** Adds a completion listener; it runs once, on the main thread. */
    public abstract g<T> a(Activity activity, c_2<T> listener);
}
