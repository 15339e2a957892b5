/*
 * Sizes the menu's play button from the view and reads the level from the view's game state, then
 * builds its paints once. CircleGrowThread later animates radius and sweepAngle up to the final
 * values, and contains tests touches against whatever radius is current at the time.
 */
package app.game;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.lib.base.common.graphics.util.PaintUtils;

import valbetix.android.sinhalawordshuffle.MainMenuView;
import valbetix.android.sinhalawordshuffle.R;

/**
 * The menu's play button: a circle showing the current level, ringed by an arc for the progress
 * through it (ten levels make one displayed level).
 */
public class MainMenuCircle {
    public float centerX, centerY, radius, innerRadius, textOffset, sweepAngle;
    // the values that CircleGrowThread grows radius and sweepAngle to
    public final float fullRadius, fullSweepAngle;
    public Paint[] paints;
    public Paint innerPaint, arcPaint;
    public RectF arcBounds;
    public String text;
    /**
     * CircleGrowThread polls running; clearing it ends the grow loop, which then snaps to the full
     * values and sets showText.
     */
    public boolean showText, pressed, running = true;

    public MainMenuCircle(MainMenuView view) {
        centerX = view.viewWidth * 0.5f;
        centerY = view.viewHeight * 0.45f;
        radius = fullRadius = view.viewWidth * 0.25f;
        innerRadius = radius * 0.85f;
        final int level = view.gameState == null ? -1 : view.gameState.level;
        text = "Level " + (view.gameState == null ? 1 : view.gameState.getLevel());
        // No game state gives level -1, which is clamped to 0; each level within a block of ten
        // adds 36 degrees, so level 23 gives 3 * 36 = 108.
        fullSweepAngle = sweepAngle = 36f * (Math.max(level, 0) % 10);

        final int light = view.getResources().getColor(R.color.tile_light),
                highlight = view.getResources().getColor(R.color.tile_highlight);
        paints = PaintUtils.createPaints(light, 0xff444444, 0xff444444, highlight, 0xff444444, 0xff444444,
                view.viewWidth * 0.07f);
        final Rect bounds = new Rect();
        paints[2].getTextBounds(text, 0, text.length(), bounds);
        textOffset = bounds.exactCenterY();

        innerPaint = new Paint(paints[1]);
        innerPaint.setColor(0xffcccccc);
        arcPaint = new Paint(paints[1]);
        arcPaint.setColor(highlight);
        arcPaint.setStrokeWidth(paints[1].getStrokeWidth() * 3);
        arcBounds = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
    }

    public boolean contains(float x, float y) {
        // Squared distances avoid a square root: with centre (100, 100) and radius 50, the point
        // (130, 140) is accepted, as 900 + 1600 = 2500.
        return (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) <= radius * radius;
    }
}
