package app.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

/**
 * A bitmap centred on x and y that flies along one or more legs, each with a cubic ease-out.
 */
public class CoinParticle {
    public Bitmap bitmap;
    public float x, y;

    public CoinParticle(Bitmap bitmap, float x, float y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }

    public void animateTo(float x, float y, int duration, int delay) {
        animate(new float[]{x}, new float[]{y}, new int[]{duration}, new int[]{delay});
    }

    /**
     * Runs the legs one after another: leg i waits delays[i] ms, then moves from where the coin is
     * to xs[i], ys[i] over durations[i] ms.
     */
    public void animate(final float[] xs, final float[] ys, final int[] durations, final int[] delays) {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < xs.length; i++) {
                    final float startX = x, startY = y;
                    final long startTime = SystemClock.elapsedRealtime();
                    long now;
                    while ((now = SystemClock.elapsedRealtime()) < startTime + delays[i] + durations[i]) {
                        if (now < startTime + delays[i]) {
                            continue;
                        }
                        final float progressFactor = 1 - (float) (now - startTime - delays[i]) / (float) durations[i];
                        final float factor = 1 - (progressFactor * progressFactor * progressFactor);
                        x = MathUtils.scaleDifference(xs[i], startX, factor, startX);
                        y = MathUtils.scaleDifference(ys[i], startY, factor, startY);
                    }
                    x = xs[i];
                    y = ys[i];
                }
            }
        }.start();
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2.0f, y - bitmap.getHeight() / 2.0f, null);
    }
}
