// Stand-in for WorkManager's ExistingPeriodicWorkPolicy; see README.
package b.x;

public enum f {
    REPLACE
}
