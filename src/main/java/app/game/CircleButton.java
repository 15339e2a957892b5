/*
 * Draws a round button and tracks whether a touch is pressing it. paints needs six entries:
 * indices 0 and 1 are the two circle paints and 2 is the text paint for the normal state, and 3 to
 * 5 are the same for the pressed state. onTouch updates pressed through hitTest, and draw reads it
 * to pick the paint set.
 */
package app.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class CircleButton extends ButtonBase {

    public float centerX;
    public float centerY;
    public float radius;
    public Paint[] paints;
    /**
     * Vertical center of the measured text relative to the baseline. Subtracting it in draw puts
     * the glyph's middle on centerY.
     */
    public float textCenterY = 0.f;

    /**
     * Only the first character of the new label is measured, so the label must have at least one
     * character.
     */
    public void setLabel(String label){
        this.label = label;
        Rect rect = new Rect();
        paints[2].getTextBounds(this.label, 0, 1, rect);
        textCenterY = rect.exactCenterY();
    }

    public CircleButton(float centerX, float centerY, float radius, String label, Paint[] paints){
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.label = label;
        this.paints = paints;
        // An empty label skips measurement and keeps textCenterY at 0. A non-empty one is centered
        // using a fixed reference character, not its own text, so all labels share one baseline.
        if (!label.isEmpty()) {
            Rect rect = new Rect();
            String mainChar = "\u0dc3";
            this.paints[2].getTextBounds(mainChar, 0, 1, rect);
            textCenterY = rect.exactCenterY();
        }
    }

    public void draw(Canvas canvas) {
        if (!pressed) {
            canvas.drawCircle(centerX, centerY, radius, paints[0]);
            canvas.drawCircle(centerX, centerY, radius, paints[1]);
            canvas.drawText(label, centerX, centerY-textCenterY, paints[2]);
        } else {
            canvas.drawCircle(centerX, centerY, radius, paints[3]);
            canvas.drawCircle(centerX, centerY, radius, paints[4]);
            canvas.drawText(label, centerX, centerY-textCenterY, paints[5]);
        }
    }

    // squared distance from the center compared against a slightly enlarged radius
    public boolean hitTest(float x, float y) {
        return MathUtils.scaleDifference(y, centerY, y - centerY, (x - centerX) * (x - centerX)) <= 1.5f*radius*radius;
    }

    public void onTouch(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press can only start inside the circle. Moving out cancels it, and moving back
                // in does not restore it.
                pressed = hitTest(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) pressed = hitTest(x, y);
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                break;
            default:
                break;
        }
    }
}
