/*
 * Draws a round button with a bulb image and, on release, spends session.timeLimit to reveal one
 * random cell of an unsolved word. When the balance is under 200 it wobbles the store counter,
 * vibrates and animates a cursor toward the coin icon instead. Otherwise it collects candidate
 * cells, charges 200, flies three coin particles from the counter to the chosen cell and schedules
 * a SelectTask for it. gameView.animating is set when a hint starts, and while it is set, later
 * presses do nothing.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import valbetix.android.sinhalawordshuffle.GameView;
import valbetix.android.sinhalawordshuffle.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HintButton extends CircleButton {

    public GameView gameView;
    public Bitmap bulbBitmap;

    public HintButton(GameView gameView, float centerX, float centerY, float radius, Paint[] paints){
        // The empty label skips CircleButton's text measurement; the bulb bitmap is drawn instead
        // of text.
        super(centerX, centerY, radius, "", paints);
        this.gameView = gameView;
        Resources res = gameView.getResources();

        bulbBitmap = BitmapFactory.decodeResource(res, R.drawable.bulb_on);
        // The bulb is a square 1.4 times the radius, and draw offsets it by 0.7 radius so it sits
        // centered. For example, radius 50 gives a 70-pixel image drawn from centerX-35.
        int imageSize = (int) (1.4f*radius);
        bulbBitmap = Bitmap.createScaledBitmap(bulbBitmap, imageSize, imageSize, true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(bulbBitmap, centerX-0.7f*radius, centerY-0.7f*radius, null);
    }

    @Override
    public void onTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                if (pressed){
                    // Nothing happens once every placement is solved.
                    if (gameView.solvedIndices.size()!=gameView.session.board.placements.size()) {
                        if (gameView.session.timeLimit < 200){
                            // not enough coins: shake the counter and point at it
                            LevelCounter showStore = gameView.storeButton;
                            float shiftDistance = gameView.viewWidth *0.01f;
                            // The wobble gets no delay, 300 ms, the counter's current x, a shift
                            // of 1% of the view width, and 3.
                            new WobbleThread(showStore, 0, 300, showStore.centerX, shiftDistance, 3).start();
                            gameView.vibrator.vibrate(300);
                            CoinParticle cursorAnimation = gameView.cursorAnimation;
                            float startX = gameView.viewWidth * .85f;
                            float startY = gameView.viewHeight * .1f;
                            cursorAnimation.x = startX;
                            cursorAnimation.y = startY;
                            float endX = showStore.iconLeft + gameView.goldCoin20.getWidth();
                            float endY = showStore.iconY + gameView.goldCoin20.getHeight();
                            int duration = 600;
                            gameView.showCursor = true;
                            cursorAnimation.animateTo(endX, endY, duration, 0);
                            // ClearFlagTask is posted to run when the 600 ms cursor animation
                            // ends.
                            new Handler().postDelayed(new ClearFlagTask(gameView), duration);
                        } else {
                            if (!gameView.animating) {
                                // collect the cells of unsolved words that are not yet revealed
                                HashSet<Point> candidates = new HashSet<>();
                                ArrayList<Point> buffer = new ArrayList<>();
                                int placementsCount = gameView.session.board.placements.size();
                                for (int i = 0; i < placementsCount; i++) {
                                    if (gameView.solvedIndices.contains(i)) continue;
                                    Board.WordLink wordPlacement = gameView.session.board.placements.get(i);
                                    TextLine textLine = gameView.session.board.words.get(wordPlacement.wordIndex);
                                    int horiz = (wordPlacement.vertical) ? 1 : 0;
                                    // horiz and vert are always 1 and 0 or 0 and 1, so a
                                    // vertical placement steps the row index (x) and any other
                                    // steps the column.
                                    int vert = horiz ^ 1;
                                    for (int j = 0; j < textLine.getClusterCount(); j++) {
                                        Point point = new Point(wordPlacement.row + horiz * j, wordPlacement.column + vert * j);
                                        // Cells in foundPairs are skipped, so a word whose cells
                                        // are all there adds nothing.
                                        if (gameView.session.foundPairs.contains(point)) continue;
                                        if (candidates.add(point)) {
                                            buffer.add(point);
                                        }
                                    }
                                }

                                // With no candidate cell, nothing is charged and animating stays
                                // false.
                                if (!buffer.isEmpty()) {
                                    gameView.animating = true;
                                    gameView.session.timeLimit -= 200;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("item_name", "HintWord");
                                    bundle.putDouble("value", 200);
                                    bundle.putString("virtual_currency_name", "Coin");
                                    gameView.activity.analytics.logEvent("spend_virtual_currency", bundle);
                                    // The store counter is laid out again right after the balance
                                    // drops.
                                    gameView.storeButton.layout();

                                    double randomUnit = Math.random();
                                    // Math.random is below 1, so the index falls in 0 to size-1.
                                    // For example, 5 candidates and 0.62 give index 3.
                                    int randomIndex = (int) (randomUnit * buffer.size());
                                    Point recommended = buffer.get(randomIndex);

                                    float startX = gameView.storeButton.iconLeft + 0.5f * gameView.goldCoin20.getWidth();
                                    float startY = gameView.storeButton.iconY + 0.5f * gameView.goldCoin20.getHeight();
                                    // Board coordinates map to pixels per tile: row gives x,
                                    // column gives y, and the 0.5 aims at the tile's center. For
                                    // example, row 2 with tileSize 40 and boardX 10 gives x = 10 +
                                    // 2.5*40 = 110.
                                    float endX = gameView.boardX + (0.5f + recommended.row) * gameView.tileSize;
                                    float endY = gameView.boardY + (0.5f + recommended.column) * gameView.tileSize;
                                    int delay = 80;
                                    int amount = 3;
                                    int duration = 600;

                                    // Coins leave 80 ms apart. The last of three starts at 160 ms
                                    // and lands at 760 ms, before the SelectTask posted for 850 ms
                                    // runs.
                                    for (int i = 0; i < amount; i++) {
                                        gameView.coinAnimations.add(new CoinParticle(gameView.goldCoin20, startX, startY));
                                        List<CoinParticle> coinAnimations = gameView.coinAnimations;
                                        CoinParticle currentCoin = coinAnimations.get(coinAnimations.size() - 1);
                                        currentCoin.animateTo(endX, endY, duration, i * delay);
                                    }
                                    new Handler().postDelayed(new SelectTask(gameView, recommended), 850);
                                }
                            }
                        }
                    }
                }
                // This runs on every release, whichever branch ran above.
                pressed = false;
        }
        super.onTouch(e);
    }
}
