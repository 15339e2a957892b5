// Stand-in for Facebook ShareHashtag; see README.
package c.b.n0.c;

public class e {
    public final String tag;

    e(String tag) {
        this.tag = tag;
    }

    public static class b_2 {
        public String a;

        public e a() {
            return new e(a);
        }
    }
}
