/*
 * Listener for tasks with a Void result. Its constructor ignores its argument and its a method has
 * an empty body.
 */
package app.game;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Callback class for void Tasks
 */
public class VoidCompleteListener implements c.c.b.c.a.g.a_2<Void> {
  public VoidCompleteListener(c.c.b.c.a.g.a_2<ReviewInfo>
      withinScope) {
  }

  @Override
  public void a(c.c.b.c.a.g.r<Void> r) {
  }
}
