// Stand-in for Google Play services Tasks (on-complete listener entry); see README.
package c.c.b.b.l;

import java.util.concurrent.Executor;

public class o<T> implements u.Entry<T> {
    private final Executor executor;
    private final c_2<T> listener;

    public o(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run(g<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
