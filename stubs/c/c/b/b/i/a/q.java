// Stand-in for AdMob's feature flag (preference key and default); see README.
package c.c.b.b.i.a;

public class q<T> {
    final String key;
    final T fallback;

    q(String key, T fallback) {
        this.key = key;
        this.fallback = fallback;
    }
}
