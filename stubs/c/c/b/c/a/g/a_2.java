// Stand-in for Play Core OnCompleteListener; see README.
package c.c.b.c.a.g;

public interface a_2<T> {
    void a(r<T> task);
}
