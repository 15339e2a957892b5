/*
 * Runnable that, when run, sets the given view's showCursor flag to false.
 */
package app.game;

import valbetix.android.sinhalawordshuffle.GameView;

public class ClearFlagTask implements Runnable {

  public final GameView view;

  public ClearFlagTask(GameView view) {
    this.view = view;
  }


  @Override
  public void run() {
    view.showCursor = false;
  }
}
