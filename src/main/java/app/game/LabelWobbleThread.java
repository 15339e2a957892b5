/*
 * Swings an AnimatedLabel's labelX along a sine wave around baseValue on its own thread. The
 * thread spins on the clock until delay ms have passed, then moves the label for duration ms, then
 * puts labelX back at baseValue.
 */
package app.game;

import android.os.SystemClock;

public class LabelWobbleThread extends Thread{ //for oscillatory motion
  public final int duration;
  public final AnimatedLabel target;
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

      // The phase runs over cycles full periods across the duration. With cycles 2 and duration
      // 400, the label is 50 ms into the motion at sin(π/2), which gives baseValue + amplitude.
      target.labelX = baseValue + (float) (Math.sin(2 * Math.PI * cycles * ((float) (now - startTime - delay) / (float) duration)) * amplitude);
    }

    //restore default value
    target.labelX = baseValue;
  }

  public LabelWobbleThread(AnimatedLabel target, int delay, int duration, final float baseValue, final float amplitude, int cycles) {
    super();
    this.target = target;
    this.delay = delay;
    this.duration = duration;
    this.baseValue = baseValue;
    this.amplitude = amplitude;
    this.cycles = cycles;
  }
}
