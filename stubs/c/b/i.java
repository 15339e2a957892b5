// Stand-in for Facebook FacebookException; see README.
package c.b;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
