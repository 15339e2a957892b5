package app.game;

import android.graphics.Paint;
import android.os.SystemClock;

public class AnimatedLabel extends ButtonBase {
  public float labelX, labelY;
  public Paint[] paints;//text size is read from [0]; [0] and [1] are resized together

  /**
   * Animates the current label to the position given by x and y by performing a ease out cubic motion interpolation
   * over the specified duration and delay.
   *
   * @param x        the final x coordinate to animate to
   * @param y        the final y coordinate to animate to
   * @param size     final text size
   * @param duration the duration of the animation in ms
   * @param delay    the delay before the animation starts in ms
   */
  public void animateTo(final float x, final float y, final float size, final int duration, final int delay) {
    // The start size is read from paints[0] only, so paints[1] is assumed to have the same size.
    final float startX = labelX, startY = labelY, startSize = paints[0].getTextSize();
    new Thread() {

      @Override
      public void run() {
        final long startTime = SystemClock.elapsedRealtime();
        long now;
        while ((now = SystemClock.elapsedRealtime()) < startTime + delay + duration) {

          if (now < startTime + delay) {
            continue;
          }
          //map (0 - duration) to (0-1) then do ease out cubic, so (0-1) to (1-0)

          final float progressFactor = 1 - (float) (now - startTime - delay) / (float) duration;
          // Same cubic ease-out as TileButton. Size follows it too: 20 to 40 reaches 37.5 at the
          // halfway point.
          final float factor = 1 - (progressFactor * progressFactor * progressFactor);
          labelX = (x - startX) * factor + startX;
          labelY = (y - startY) * factor + startY;
          final float changedSize = (size - startSize) * factor + startSize;
          paints[0].setTextSize(changedSize);
          paints[1].setTextSize(changedSize);
        }

        // This snaps to the exact target, since the last loop pass may stop short of factor 1.
        labelX = x;
        labelY = y;
        paints[0].setTextSize(size);
        paints[1].setTextSize(size);
        //at end, do final value
      }
    }.start();
  }

  public AnimatedLabel(float labelX, float labelY, String label, Paint[] paints) {
    this.labelX = labelX;
    this.labelY = labelY;
    this.label = label;
    this.paints = paints;
  }

}
