// Stand-in for WorkManager's cancel-unique-work-by-name Runnable; see README.
package b.x.w.t;

import b.x.w.l;

public class c_2 implements Runnable {
    private final l workManager;
    private final String name;

    /**
     * The reschedule flag is not kept.
     */
    public c_2(l workManager, String name, boolean allowReschedule) {
        this.workManager = workManager;
        this.name = name;
    }

    @Override
    public void run() {
        workManager.cancelUniqueWork(name);
    }
}
