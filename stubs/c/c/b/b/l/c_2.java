// Stand-in for Google Play services Tasks (OnCompleteListener); see README.
package c.c.b.b.l;

public interface c_2<T> {
    void a(g<T> task);
}
