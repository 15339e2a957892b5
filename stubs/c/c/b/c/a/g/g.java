// Stand-in for Play Core's listener entry: runs the listener on its executor; see README.
package c.c.b.c.a.g;

import java.util.concurrent.Executor;

public class g<T> {
    private final Executor executor;
    private final a_2<T> listener;

    public g(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
