// Stand-in for Google Play services Tasks (OnSuccessListener); see README.
package c.c.b.b.l;

public interface e<T> {
    void a(T result);
}
