// Stand-in for Google Play services Tasks (on-success listener entry); see README.
package c.c.b.b.l;

import java.util.concurrent.Executor;

public class s<T> implements u.Entry<T> {
    private final Executor executor;
    private final e<? super T> listener;

    public s(Executor executor, e<? super T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Only a task that succeeded reaches the listener. */
    @Override
    public void run(g<T> task) {
        if (task.d()) {
            T result = task.c();
            executor.execute(() -> listener.a(result));
        }
    }
}
