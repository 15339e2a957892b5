package c.a.b.a;

public class a_2 {

    /**
     * (a - b) * c + d: a linear step from b towards a, or a squared distance term.
     */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
