package app.game;

import android.os.SystemClock;

/**
 * Grows the menu circle's radius from 1 and its arc from 0 to the circle's own values over
 * duration ms after a delay, polling the clock like the other animation threads.
 */
public class CircleGrowThread extends Thread {

    public final MainMenuCircle circle;
    public final int delay;
    public final int duration;

    public CircleGrowThread(MainMenuCircle circle, int delay, int duration) {
        super();
        this.circle = circle;
        this.delay = delay;
        this.duration = duration;
    }

    @Override
    public void run() {
        long startMillis = SystemClock.elapsedRealtime();
        long currentMillis;
        while (circle.running && (currentMillis = SystemClock.elapsedRealtime()) < (startMillis + delay + duration)) {
            if (currentMillis >= (startMillis + delay)) {
                float progress = (float) (currentMillis - startMillis - delay) / duration;
                float easedProgress = 1.f - (1.f - progress) * (1.f - progress) * (1.f - progress);
                circle.radius = MathUtils.scaleDifference(circle.fullRadius, 1f, easedProgress, 1f);
                circle.sweepAngle = circle.fullSweepAngle * easedProgress;
            }
        }
        circle.radius = circle.fullRadius;
        circle.sweepAngle = circle.fullSweepAngle;
        circle.showText = true;
    }
}
