// Stand-in for WorkManager's task executor; see README.
package b.x.w.t.s;

import java.util.concurrent.Executor;

public class b_2 {
    // Runs each task at once, in order, so a cancel handed to it ends before the next enqueue.
    public final Executor a = Runnable::run;
}
