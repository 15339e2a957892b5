// Stand-in for Google Play services Tasks (a task's listener queue); see README.
package c.c.b.b.l;

import java.util.ArrayList;
import java.util.List;

public class u<T> {
    /** A queued listener with its executor. */
    public interface Entry<T> {
        void run(g<T> task);
    }

    private final List<Entry<T>> queue = new ArrayList<>();

    /** Queues a listener. */
    public synchronized void b(Entry<T> entry) {
        queue.add(entry);
    }

    /** Hands the complete task to each queued listener, once. */
    void flush(g<T> task) {
        List<Entry<T>> now;
        synchronized (this) {
            now = new ArrayList<>(queue);
            queue.clear();
        }
        for (Entry<T> e : now) e.run(task);
    }
}
