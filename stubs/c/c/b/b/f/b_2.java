// Stand-in for Play services ObjectWrapper; see README.
package c.c.b.b.f;

public final class b_2<T> {
    private final T value;

    public b_2(T value) {
        this.value = value;
    }

    public T unwrap() {
        return value;
    }
}
