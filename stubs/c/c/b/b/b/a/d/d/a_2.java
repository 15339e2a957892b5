// Stand-in for Google Sign-In's options extension; see README.
package c.c.b.b.b.a.d.d;

/** An extension of the sign-in options; the app adds none. */
public abstract class a_2 {
    /** Its type (the key in GoogleSignInOptions.O). */
    public abstract int a();
}
