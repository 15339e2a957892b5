/*
 * A Runnable that, when run, sets the color of a button's first paint, the one draw uses for the
 * unpressed background circle.
 */
package app.game;

public class ColorSetter implements Runnable {

    public final CircleButton button;
    public final int color;

    public ColorSetter(CircleButton button, int color){
        this.button = button;
        this.color = color;
    }

    @Override
    public void run() {
        button.paints[0].setColor(color);
    }
}
