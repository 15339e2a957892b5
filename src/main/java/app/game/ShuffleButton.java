/*
 * Circle button that shows a shuffle bitmap, swapped for a second one while pressed. On release
 * while still pressed, it shuffles wheel.order and animates each of the six wheel tiles to the
 * slot its new order entry names.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import valbetix.android.sinhalawordshuffle.GameView;
import valbetix.android.sinhalawordshuffle.R;

import java.util.Collections;

/**
 * Respective game button that allows for rearrangement of the wheel cells at random
 */
public class ShuffleButton extends CircleButton {
    public Bitmap idleBitmap, pressedBitmap;
    public Wheel wheel;
    public GameView view;

    public ShuffleButton(GameView view, float x, float y, float radius, Paint[] paints) {
      super(x, y, radius, "", paints);
      // The wheel is captured once here, so view.letterWheel must exist before this button is
      // built.
      this.wheel = view.letterWheel;
      this.idleBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.shuffle_default);
      // Bitmaps are 1.2 × radius square. draw offsets them by 0.6 × radius, so they sit centred on
      // the button.
      this.idleBitmap = Bitmap.createScaledBitmap(idleBitmap, (int) (radius * 1.2f), (int) (radius * 1.2f), true);
      this.pressedBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.shuffle_pressed);
      this.pressedBitmap = Bitmap.createScaledBitmap(pressedBitmap, (int) (radius * 1.2f), (int) (radius * 1.2f), true);
      this.view = view;
    }

    @Override
    public void onTouch(MotionEvent event) {
      // The shuffle fires only on release with pressed still set. A finger that slides off clears
      // pressed through the base handling, which cancels the shuffle.
      if (event.getAction() == MotionEvent.ACTION_UP) { //shuffle only on release so that we can cancel
        if (pressed) {
          // order maps tile index to slot index, and tiles[i] moves to slot order.get(i).
          Collections.shuffle(wheel.order);
          //rearrange wheel cell tiles by fixed angles defined by their new correspondingly reassigned order
          //set index to angle index
          for (int i = 0; i < 6; ++i) {
            // The slot angle follows the same scheme as the Wheel constructor. Slot 0 gives π/2,
            // directly below the centre because canvas y grows downward. Slot 3 gives 3π/2,
            // directly above it.
            final double angle = wheel.order.get(i) * (Math.PI / 3.0f) + Math.PI / 2;
            final float destX = wheel.tileCenterX + (float) (wheel.tileRadius * Math.cos(angle)), destY = wheel.tileCenterY + (float) (wheel.tileRadius * Math.sin(angle));
            // Each tile animates from its current centre over 500 ms with no delay, each on its
            // own thread.
            final AnimationThread shuffleMotion = new AnimationThread(wheel.tiles[i], 0, 500, wheel.tiles[i].centerX, destX, wheel.tiles[i].centerY, destY);
            shuffleMotion.start();
          }
        }
        // pressed is cleared before super.onTouch sees the release event.
        pressed = false;
      }
      super.onTouch(event);
    }

    @Override
    public void draw(Canvas canvas) {
      super.draw(canvas);
      final Bitmap now = pressed ? pressedBitmap : idleBitmap;
      canvas.drawBitmap(now, centerX - radius * 0.6f, centerY - radius * 0.6f,  null);
    }
}
