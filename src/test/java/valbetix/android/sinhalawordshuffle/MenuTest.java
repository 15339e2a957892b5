/*
 * Brings up the main menu under Robolectric and checks its drawn layout, and that tapping the
 * circle starts the game. startMenu sets the activity up, plays the surface lifecycle by hand on
 * the view's fake holder since no real surface is made, and lets the entry animation finish
 * through clock. Other tests share clock and tap: clock moves the main looper clock and waits for
 * the game's animation threads to end, and tap feeds a down and up pair straight to a view.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.game.RedrawThread;

import java.util.concurrent.TimeUnit;

/** The start: MainMenuActivity from the manifest, its surface made, the entry animation run. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    public static MainMenuActivity startMenu() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        SurfaceHolder holder = shadowOf(menu.menuView).getFakeSurfaceHolder();
        // Each registered callback gets surfaceCreated before surfaceChanged, with the view's
        // laid-out size, in the order a real surface would deliver them.
        for (SurfaceHolder.Callback callback : shadowOf(menu.menuView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, menu.menuView.getWidth(), menu.menuView.getHeight());
        }
        // A second of clock lets the entry animation finish, so the circle can be asserted at its
        // full radius below.
        clock(1000);
        return menu;
    }

    /** Moves the clock, then waits until the app's animation threads, which poll it, have ended. */
    public static void clock(int ms) throws InterruptedException {
        // The sleep gives threads started by the previous step time to run before the clock jumps.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        // Waits at most 500 times 10 ms, about five seconds, and goes on even if a thread is still
        // alive; the final idle then runs anything those threads posted.
        for (int wait = 0; wait < 500 && animating(); wait++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    static boolean animating() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // RedrawThread is left out because it runs until its running flag is cleared, as the
            // tests do at their end, so waiting for it would always use the whole limit.
            if (thread.isAlive() && thread.getClass().getName().startsWith("app.game.") && !(thread instanceof RedrawThread)) {
                return true;
            }
        }
        return false;
    }

    public static void tap(android.view.View view, float x, float y) {
        // Both events carry time zero and go to onTouchEvent directly, which skips dispatch and
        // any touch listener.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void menuShowsTilesCircleAndButtonsThenOpensTheGame() throws Exception {
        MainMenuActivity menu = startMenu();
        MainMenuView view = menu.menuView;
        StringBuilder shown = new StringBuilder("Menu " + view.viewWidth + "x" + view.viewHeight + ": tiles");
        for (int i = 0; i < 6; i++) {
            shown.append(" ").append(view.tiles[i].label);
            assertEquals(view.viewHeight * 0.15f, view.tiles[i].centerY, 0.01f);
        }
        shown.append("; circle \"").append(view.circle.text).append("\" radius ").append(view.circle.radius)
                .append("; buttons \"").append(view.signInButton.label).append("\", \"")
                .append(view.highscoresButton.label).append("\"");
        System.out.println(shown);
        assertEquals(view.circle.fullRadius, view.circle.radius, 0.01f);
        assertTrue(view.circle.showText);
        assertEquals("Level 1", view.circle.text);
        assertEquals(menu.getString(R.string.sign_in), view.signInButton.label);
        assertEquals(view.viewWidth * 0.5f, view.signInButton.centerX, 0.01f);
        assertEquals(view.viewWidth * 0.5f, view.highscoresButton.centerX, 0.01f);

        tap(view, view.circle.centerX, view.circle.centerY);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // Clearing both running flags lets the menu's threads stop, so they don't keep running
        // into later tests.
        view.circle.running = false;
        view.drawThread.running = false;
    }
}
