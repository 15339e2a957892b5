/*
 * Loops until running is set false, and whenever more than 22 ms of elapsed realtime have passed
 * it locks the view's surface canvas, asks the view to invalidate and posts the canvas back.
 * running is volatile so another thread can stop the loop. Because lastFrameMillis starts at 0,
 * the first pass always produces a frame.
 */
package app.game;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceView;

public class RedrawThread extends Thread {

    public long lastFrameMillis = 0;
    public final SurfaceView surfaceView;
    public volatile boolean running;

    public RedrawThread(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        running = true;
    }

    @Override
    public void run(){
        long currentMillis;
        Canvas canvas = null;
        while(running) {
            currentMillis = SystemClock.elapsedRealtime();
            if (currentMillis-lastFrameMillis > 22) {
                try {
                    canvas = this.surfaceView.getHolder().lockCanvas();
                    synchronized (this.surfaceView.getHolder()) {
                        this.surfaceView.postInvalidate();
                        lastFrameMillis = currentMillis;
                    }
                } finally {
                    if (canvas != null) {
                        this.surfaceView.getHolder().unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }
}
