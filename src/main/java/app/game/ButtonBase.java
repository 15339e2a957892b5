/*
 * Holds the pressed flag and label text shared by every button type.
 */
package app.game;

public abstract class ButtonBase {

    public boolean pressed = false;
    public String label;
}
