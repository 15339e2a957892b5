// Stand-in for AdMob's adapter creator; see README.
package c.c.b.b.i.a;

public class ob {
}
