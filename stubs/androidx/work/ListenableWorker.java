// Stand-in for AndroidX WorkManager's ListenableWorker; see README.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context context, WorkerParameters workerParams) {
        appContext = context;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    // Result of a run.
    public abstract static class a_2 {
        // Success.
        public static final class c_2 extends a_2 {
        }
    }
}
