// Stand-in for Google Play services Tasks (the Task implementation); see README.
package c.c.b.b.l;

import android.app.Activity;

public class x<T> extends g<T> {
    /** Listeners waiting for completion; g() delivers them once the task is complete. */
    public final u<T> b = new u<>();
    private boolean done;
    private T result;
    private Exception failure;

    x() {
    }

    void set(T r, Exception e) {
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            result = r;
            failure = e;
            done = true;
        }
        g();
    }

    @Override
    public synchronized boolean d() {
        return done && failure == null;
    }

    @Override
    public synchronized T c() {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        if (failure != null) throw new IllegalStateException("Task failed", failure);
        return result;
    }

    @Override
    public g<T> a(Activity activity, c_2<T> listener) {
        b.b(new o<>(i.a, listener));
        g();
        return this;
    }

    /** Delivers the queued listeners if the task is complete. */
    public void g() {
        synchronized (this) {
            if (!done) return;
        }
        b.flush(this);
    }
}
