/*
 * Sets up the letter wheel: six CircleButtons evenly spaced on a circle centred at 50% width and
 * 80% height. All tiles share the wheel's six paints. The constructor also builds the selection
 * line brush and the title paints, and places the title above the wheel. order is not set here,
 * and ShuffleButton shuffles it and reads six entries from it.
 */
package app.game;

import android.graphics.Paint;
import android.graphics.Rect;

import app.lib.base.common.graphics.util.PaintUtils;

import valbetix.android.sinhalawordshuffle.GameView;
import valbetix.android.sinhalawordshuffle.R;

import java.util.ArrayList;
import java.util.List;

public class Wheel extends ButtonBase {
    public Paint[] paints;//background, stroke, front, backgroundPressed, strokePressed, frontPressed
    public float centerX;
    public float centerY;
    public CircleButton[] tiles;
    public List<Integer> order, pressedIndices = new ArrayList<>(), selectedIndices = new ArrayList<>();
    public WordGroup currentGroup;
    public String currentWord = "";
    public boolean dragging;
    public Paint lineBrush;
    public float titleX, titleY;
    public float tileCenterX, tileCenterY, tileRadius;
    public Paint titlePaint, outlinePaint;

    public Wheel(final GameView view) {
        float textSize = 0.08f * view.viewWidth;
        this.paints = PaintUtils.createPaints(view.getResources().getColor(R.color.selector_default), 0xff444444, 0xff444444, view.getResources().getColor(R.color.selector_down), 0xffcccccc, 0xffcccccc, textSize);
        this.lineBrush = new Paint();
        this.lineBrush.setColor(view.getResources().getColor(R.color.selector_line));
        this.lineBrush.setStyle(Paint.Style.STROKE);
        this.lineBrush.setStrokeWidth(view.viewWidth * 0.02f);

        // The tile count of 6 must match the six slot angles used here and the loop in
        // ShuffleButton.
        this.tiles = new CircleButton[6];
        // The circle the tile centres sit on has a radius of 21% of the view width.
        this.tileRadius = view.viewWidth * 0.21f;
        this.tileCenterX = view.viewWidth * 0.5f;
        this.tileCenterY = view.viewHeight * 0.8f;
        for (int i = 0; i < 6; ++i) {
            double angle = i * (Math.PI / 3) + Math.PI / 2; //first tile below the center, the rest at 60 degree steps
            // The third argument is the CircleButton radius, so each tile's radius equals the text
            // size, which is 8% of the view width. All tiles start with a blank label.
            tiles[i] = new CircleButton(tileCenterX + (float) (tileRadius * Math.cos(angle)), tileCenterY + (float) (tileRadius * Math.sin(angle)), textSize, " ", this.paints);
        }

        this.titlePaint = new Paint();
        this.titlePaint.setColor(0xffcccccc);
        this.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setTextSize(textSize);

        this.outlinePaint = new Paint();
        this.outlinePaint.setColor(0xff444444);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        // The outline stroke width is a fixed 4 px and does not scale with the screen.
        this.outlinePaint.setStrokeWidth(4.0f);
        this.outlinePaint.setTextAlign(Paint.Align.CENTER);
        this.outlinePaint.setTextSize(textSize);

        final Rect bounds = new Rect();
        titlePaint.getTextBounds("ස", 0, 1, bounds);
        titleX = 0.5f * view.viewWidth;
        // The title baseline is offset by the glyph's measured centre, so the text is centred
        // vertically at 57.5% of the view height.
        titleY = 0.575f * view.viewHeight - bounds.exactCenterY();

    }
}
