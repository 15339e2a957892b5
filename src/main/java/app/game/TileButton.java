/*
 * Rounded-rectangle button with a label and an optional icon. draw uses paints 0 to 2 when idle
 * and 3 to 5 when pressed: fill, stroke, then text. textCenterOffset centres the text vertically.
 * animateTo eases the centre on a background thread through setCenter, and setCenter keeps bounds
 * in step with the centre.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

public class TileButton extends ButtonBase {
  public float cornerRadius;
  public float centerX;
  public float centerY;
  public float width;
  public float height;
  public Bitmap icon = null;
  public RectF bounds;
  public float textCenterOffset = 0.f, textOffsetX = 0.f, textOffsetY = 0.f, iconOffsetX = 0.f, iconOffsetY = 0.f;
  public Paint[] paints;

  /**
   * Only the first character is measured, so text must be non-empty. The offset then fits that
   * glyph.
   */
  public void setText(String text) {
    label = text;
    final Rect area = new Rect();
    paints[2].getTextBounds(label, 0, 1, area);
    this.textCenterOffset = area.exactCenterY();
  }

  public TileButton(float centerX, float centerY, float width, float height, float cornerRadius, String label, Paint[] paints, float textOffsetX, float textOffsetY, Bitmap icon, float iconOffsetX, float iconOffsetY) {
    this.centerX = centerX;
    this.centerY = centerY;
    this.width = width;
    this.height = height;
    this.cornerRadius = cornerRadius;
    this.label = label;
    this.paints = paints;
    // bounds is created once and then changed in place by setCenter.
    this.bounds = new RectF(this.centerX - this.width * 0.5f, this.centerY - this.height * 0.5f, this.centerX + this.width * 0.5f, this.centerY + this.height * 0.5f);
    // Empty labels keep offset 0. Other labels are centred using a fixed reference glyph rather
    // than their own text, so the baseline is the same for every tile.
    if (!label.isEmpty()) {
      final Rect area = new Rect();
      this.paints[2].getTextBounds("\u0dc3", 0, 1, area);
      this.textCenterOffset = area.exactCenterY();
    }
    this.textOffsetX = textOffsetX;
    this.textOffsetY = textOffsetY;
    this.icon = icon;
    this.iconOffsetX = iconOffsetX;
    this.iconOffsetY = iconOffsetY;
  }

  /**
   * Animates the current TileButton to the position given by x and y by performing a ease out cubic motion interpolation
   * over the specified duration and delay.
   *
   * @param x        the final x coordinate to animate to
   * @param y        the final y coordinate to animate to
   * @param duration the duration of the animation in ms
   * @param delay    the delay before the animation starts in ms
   */
  public void animateTo(final float x, final float y, final int duration, final int delay) {
    final float startX = centerX, startY = centerY;
    new Thread() {

      @Override
      public void run() {
        final long startTime = SystemClock.elapsedRealtime();
        long now;
        // The thread spins on the clock, skipping frames until delay ms have passed.
        while ((now = SystemClock.elapsedRealtime()) < startTime + delay + duration) {

          if (now < startTime + delay) {
            continue;
          }
          //map (0 - duration) to (0-1) then do ease out cubic, so (0-1) to (1-0)

          final float progressFactor = 1 - (float) (now - startTime - delay) / (float) duration;
          // Ease-out cubic: halfway through, progressFactor is 0.5 and factor is 1 - 0.125 =
          // 0.875, so 87.5% of the distance is already covered.
          final float factor = 1 - (progressFactor * progressFactor * progressFactor);
          setCenter((x - startX) * factor + startX, (y - startY) * factor + startY);
        }

        // Snaps to the exact target, because the last loop pass can stop short of factor 1.
        setCenter(x, y);//at end, do final value
      }
    }.start();
  }

  public void onTouch(MotionEvent event) {
    final float x = event.getX(), y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A press starts only when the touch lands inside bounds.
        pressed = bounds.contains(x, y);
        break;
      case MotionEvent.ACTION_UP:
        pressed = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Dragging outside bounds drops the press, and returning inside does not restore it.
        pressed = pressed && bounds.contains(x, y);
        break;
    }

  }


  public void draw(Canvas canvas) {
    if (!pressed) {
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paints[0]);
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paints[1]);
      // The text baseline is centerY minus textCenterOffset, which puts the glyph's vertical
      // middle on the tile centre.
      canvas.drawText(label, centerX + textOffsetX, centerY + textOffsetY - textCenterOffset, paints[2]);
    } else {
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paints[3]);
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paints[4]);
      canvas.drawText(label, centerX + textOffsetX, centerY + textOffsetY - textCenterOffset, paints[5]);
    }
    if (icon != null) {
      // The icon is centred on the tile centre plus its offsets.
      canvas.drawBitmap(icon, centerX + iconOffsetX - icon.getWidth() / 2.0f, centerY + iconOffsetY - icon.getHeight() / 2.0f, null);
    }
  }

  /**
   * bounds is changed in place, so any reader holding the same RectF sees the move.
   */
  public void setCenter(float x, float y) {
    centerX = x;
    centerY = y;
    bounds.left = centerX - width * 0.5f;
    bounds.right = centerX + width * 0.5f;
    bounds.top = centerY - height * 0.5f;
    bounds.bottom = centerY + height * 0.5f;
  }
}
