// Stand-in for Facebook CallbackManager; see README.
package c.b;

public interface f {
}
