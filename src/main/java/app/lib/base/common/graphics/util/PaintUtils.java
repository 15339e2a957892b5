package app.lib.base.common.graphics.util;

import android.graphics.Paint;

public class PaintUtils {

    /**
     * Six anti-aliased paints: fill, stroke and centred text for the normal state at 0-2, and the
     * same three for the pressed state at 3-5.
     */
    public static Paint[] createPaints(int fill, int stroke, int text, int fillPressed, int strokePressed,
                                       int textPressed, float textSize) {
        final int[] colors = {fill, stroke, text, fillPressed, strokePressed, textPressed};
        final Paint[] paints = new Paint[6];
        for (int i = 0; i < 6; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setColor(colors[i]);
            paints[i].setStyle(i % 3 == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
            paints[i].setStrokeWidth(Math.max(2f, 0.08f * textSize));
            paints[i].setTextSize(textSize);
            paints[i].setTextAlign(Paint.Align.CENTER);
        }
        return paints;
    }
}
