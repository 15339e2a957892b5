// Stand-in for Play Games' Player; see README.
package c.c.b.b.h;

public interface e {
    String getDisplayName();
}
