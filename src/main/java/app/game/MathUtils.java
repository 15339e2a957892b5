package app.game;

public class MathUtils {

    /**
     * (a - b) * factor + offset: a linear step from b towards a, or a squared distance term.
     */
    public static float scaleDifference(float a, float b, float factor, float offset) {
        return (a - b) * factor + offset;
    }
}
