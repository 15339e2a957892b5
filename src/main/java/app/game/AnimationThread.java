/*
 * Moves a CircleButton from a start to an end position on its own thread. run polls the
 * elapsed-realtime clock and waits out delay. For the next duration milliseconds it writes eased
 * coordinates straight into the button's centerX and centerY, then snaps the button to the end
 * point.
 */
package app.game;

import android.os.SystemClock;

public class AnimationThread extends Thread {

    public final CircleButton target;
    public final int delay;
    public final int duration;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public AnimationThread(CircleButton target, int delay, int duration, float startX, float endX, float startY, float endY){
        super();
        this.target = target;
        this.delay = delay;
        this.duration = duration;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void run(){
        long startMillis = SystemClock.elapsedRealtime();
        long currentMillis;
        while ((currentMillis = SystemClock.elapsedRealtime())<(startMillis+delay+duration)){
            if (currentMillis>=(startMillis+delay)){
                // Progress runs from 0 at the end of the delay toward 1. With delay 100 and
                // duration 400, 300 ms after start gives (300-100)/400 = 0.5, which eases to
                // 1-0.5³ = 0.875.
                float progress = (float)(currentMillis-startMillis-delay)/duration;
                // cubic ease-out
                float easedProgress = 1.f-(1.f-progress)*(1.f-progress)*(1.f-progress);
                target.centerX = MathUtils.scaleDifference(endX, startX, easedProgress, startX);
                target.centerY = MathUtils.scaleDifference(endY, startY, easedProgress, startY);
            }
        }
        // The loop can exit before progress reaches 1, so these lines put the button exactly on
        // the end point.
        target.centerX = endX;
        target.centerY = endY;
    }
}
