// Stand-in for WorkManager's PeriodicWorkRequest: a worker class and its initial delay; see README.
package b.x;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public final class n {
    public final Class<? extends ListenableWorker> workerClass;
    public final long delayMillis;

    private n(Class<? extends ListenableWorker> workerClass, long delayMillis) {
        this.workerClass = workerClass;
        this.delayMillis = delayMillis;
    }

    // Builder.
    public static final class a_2 {
        private final Class<? extends ListenableWorker> workerClass;
        private long delayMillis;

        /**
         * Unlike the library's builder, this one takes no repeat interval, so a request means one
         * delayed run.
         */
        public a_2(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public a_2 b(long delay, TimeUnit unit) {
            delayMillis = unit.toMillis(delay);
            return this;
        }

        public n a() {
            return new n(workerClass, delayMillis);
        }
    }
}
