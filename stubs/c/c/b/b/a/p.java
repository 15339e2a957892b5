// Stand-in for AdMob RequestConfiguration (two tag settings, -1 = unset); see README.
package c.c.b.b.a;

public class p {
    public int a = -1;
    public int b = -1;
}
