// Stand-in for Facebook FacebookCallback; see README.
package c.b;

public interface g<R> {
    // Success.
    void a(R result);

    // Cancelled.
    void b();

    // Failed.
    void c(i error);
}
