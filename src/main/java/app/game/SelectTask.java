/*
 * Clears the view's coin animations, records tile as found and clears the animating flag. It then
 * runs findSolvedWords before animateCoinRewards, so the newly found tile counts in both.
 */
package app.game;

import valbetix.android.sinhalawordshuffle.GameView;

public class SelectTask implements Runnable {

  public final GameView view;
  public final Point tile;

  public SelectTask(GameView view, Point tile) {
    this.view = view;
    this.tile = tile;
  }

  @Override
  public void run() {
    view.coinAnimations.clear();
    view.session.foundPairs.add(tile);
    view.animating = false;

    view.findSolvedWords();
    view.animateCoinRewards();
  }
}
