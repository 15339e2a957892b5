/*
 * Shakes a LevelCounter horizontally on its own thread. After delay ms, it sets centerX to a sine
 * wave around baseValue for duration ms, then restores baseValue.
 */
package app.game;

import android.os.SystemClock;

public class WobbleThread extends Thread{ //for oscillatory motion
  public final int duration;
  public final LevelCounter target;
  public final float baseValue, amplitude;
  public final int delay;
  public final int  cycles;

  @Override
  public void run() {
    final long startTime = SystemClock.elapsedRealtime();
    long now;
    while ((now = SystemClock.elapsedRealtime()) < startTime + delay + duration) {

      if (now < startTime + delay) {
        continue;
      }

      // With cycles 3 and duration 600, the counter is 50 ms in at sin(π/2), which gives baseValue
      // + amplitude.
      target.centerX = baseValue + (float) (Math.sin(2 * Math.PI * cycles * ((float) (now - startTime - delay) / (float) duration)) * amplitude);
      // updateBounds moves the rectangle, label and icon x along with centerX on every step.
      target.updateBounds();
    }

    //restore default value
    target.centerX = baseValue;
    // The final updateBounds puts the rectangle and the label and icon back in line with the
    // restored centre.
    target.updateBounds();
  }

  public WobbleThread(LevelCounter target, int delay, int duration, final float baseValue, final float amplitude, int cycles) {
    super();
    this.target = target;
    this.delay = delay;
    this.duration = duration;
    this.baseValue = baseValue;
    this.amplitude = amplitude;
    this.cycles = cycles;
  }
}
