// Stand-in for AdMob LoadAdError; see README.
package c.c.b.b.a;

/**
 * Keeps no error domain, unlike the library.
 */
public class m {
    private final int code;
    private final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
