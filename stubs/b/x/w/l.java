// Stand-in for WorkManager: one piece of work per unique name, run on the main looper once its delay has passed; see README.
package b.x.w;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.x.f;
import b.x.n;
import b.x.w.t.s.b_2;

import java.util.HashMap;
import java.util.Map;

public class l {
    private static l instance;
    public final b_2 d = new b_2();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    private l(Context context) {
        this.context = context;
    }

    // One instance per application context.
    public static synchronized l c(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new l(app);
        return instance;
    }

    // Enqueue unique work; REPLACE (the only policy) drops the work queued before under that name.
    public synchronized void b(String name, f policy, n request) {
        cancelUniqueWork(name);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (l.this) {
                    if (pending.get(name) != this) return;
                    pending.remove(name);
                }
                start(request);
            }
        };
        pending.put(name, run);
        handler.postDelayed(run, request.delayMillis);
    }

    public synchronized void cancelUniqueWork(String name) {
        Runnable run = pending.remove(name);
        if (run != null) handler.removeCallbacks(run);
    }

    private void start(n request) {
        Worker worker;
        try {
            worker = (Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create worker " + request.workerClass.getName(), e);
        }
        worker.doWork();
    }
}
