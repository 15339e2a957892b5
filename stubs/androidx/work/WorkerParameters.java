// Stand-in for AndroidX WorkManager's WorkerParameters (nothing the project reads); see README.
package androidx.work;

public final class WorkerParameters {
}
