// Stand-in for Play Core Task: completes once; queued listeners run on their executors; see README.
package c.c.b.c.a.g;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    public final Queue b = new Queue();
    private boolean complete;
    private T result;
    private Exception error;

    public synchronized boolean e() {
        return complete && error == null;
    }

    public synchronized T d() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    // Runs the queued listeners if the task is complete.
    public void c() {
        synchronized (this) {
            if (!complete) return;
        }
        b.flush();
    }

    boolean complete(T value, Exception failure) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            error = failure;
        }
        b.flush();
        return true;
    }

    public final class Queue {
        private final List<g<T>> entries = new ArrayList<>();

        public void a(g<T> entry) {
            synchronized (entries) {
                entries.add(entry);
            }
        }

        void flush() {
            List<g<T>> due;
            synchronized (entries) {
                due = new ArrayList<>(entries);
                entries.clear();
            }
            for (g<T> entry : due) entry.run(r.this);
        }
    }
}
