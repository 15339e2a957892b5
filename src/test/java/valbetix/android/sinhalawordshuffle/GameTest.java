/*
 * Runs GameActivity with its GameView under Robolectric and plays levels through touch events.
 * form drags a word across the wheel tiles, clock advances the time-driven animations, and
 * recreateWithResult rebuilds the activity so a result arrives before resume. Each test starts at
 * level 0 with no saved file and reads the session's board to find words to form. It then checks
 * the found cells, bonus words, coin balance, started activities and saved state.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbetix.android.sinhalawordshuffle.MenuTest.clock;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.game.Board;
import app.game.GameProgress;
import app.game.Point;
import app.game.TextLine;
import app.game.Wheel;

/** The game screen: a new level, words formed on the wheel, shuffle, hint, store, level end, save and restore. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    ActivityController<GameActivity> controller;
    GameActivity game;
    GameView view;

    @Before
    public void startGame() {
        GameActivity.gameState = null;
        // Deleting the saved GameState file keeps an earlier test's progress from being restored,
        // so the level starts at 0.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "GameState").delete();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        makeSurface();
    }

    void makeSurface() {
        game = controller.get();
        view = game.gameView;
        // The fake holder's callbacks are called by hand, so the view's surface setup runs as it
        // would when a real surface appears.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @After
    public void letAnimationsEnd() throws Exception {
        // Moves the clock 20 seconds on, so loops that poll SystemClock, like the animation
        // threads, reach their end before the next test.
        clock(20000);
    }

    void touch(int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags over the wheel tiles that spell the word, then lifts the finger. */
    void form(TextLine word) {
        Wheel wheel = view.letterWheel;
        List<Integer> used = new ArrayList<>();
        for (int c = 0; c < word.getClusterCount(); c++) {
            for (int i = 0; i < 6; i++) {
                // Each cluster takes the first unused tile holding it, so a word with a repeated
                // cluster touches different tiles; the first touch is a down and the rest are
                // moves.
                if (!used.contains(i) && wheel.currentGroup.clusters.get(i).equals(word.getCluster(c))) {
                    used.add(i);
                    touch(c == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, wheel.tiles[i].centerX, wheel.tiles[i].centerY);
                    break;
                }
            }
        }
        // Fails if a cluster had no free tile, since that cluster is then left out of the word.
        assertEquals(word.toString(), wheel.currentWord);
        touch(MotionEvent.ACTION_UP, wheel.tiles[used.get(used.size() - 1)].centerX, wheel.tiles[used.get(used.size() - 1)].centerY);
    }

    /** The process is recreated while another screen is open, so its result arrives before onResume. */
    void recreateWithResult(int requestCode, Intent data) {
        // Only create and start run before the result is handed over, and resume comes after it.
        controller.pause().stop().destroy();
        GameActivity.gameState = null;
        controller = Robolectric.buildActivity(GameActivity.class).create().start();
        controller.get().onActivityResult(requestCode, Activity.RESULT_OK, data);
        controller.resume();
    }

    TextLine placed(int k) {
        return view.session.board.words.get(view.session.board.placements.get(k).wordIndex);
    }

    /** A word of the level's group that is not on the board. */
    int bonusWord() {
        List<String> onBoard = new ArrayList<>();
        for (int k = 0; k < view.session.board.placements.size(); k++) {
            onBoard.add(placed(k).toString());
        }
        for (int index : GameActivity.wordGroups.get(view.session.selectedGroup).wordIndices) {
            if (!onBoard.contains(GameActivity.wordList.get(index).toString())) {
                return index;
            }
        }
        // Every word of the group is on the board here, so dropping the first placement and laying
        // the board out again leaves that word off it, and the next call returns it.
        view.session.board.placements.remove(0);
        view.layoutBoard();
        return bonusWord();
    }

    @Test
    public void newLevelLaysOutBoardWheelAndButtons() {
        GameProgress state = GameActivity.gameState;
        assertEquals(0, state.level);
        assertTrue(state.selectedGroup >= 0);
        assertFalse(state.board.placements.isEmpty());
        for (int i = 0; i < 6; i++) {
            assertEquals(GameActivity.wordGroups.get(state.selectedGroup).clusters.get(i).toString(), view.letterWheel.tiles[i].label);
        }
        for (Board.WordLink link : state.board.placements) {
            // A link's row is its x and its column its y, so each word's first tile must lie
            // within the view's width and above the wheel's title.
            assertTrue(view.boardX + link.row * view.tileSize >= 0);
            assertTrue(view.boardX + (link.row + 1) * view.tileSize <= view.viewWidth);
            assertTrue(view.boardY + (link.column + 1) * view.tileSize < view.letterWheel.titleY);
        }
        // The store button shows the coin balance, 500 at the start, and the coin counter shows
        // the bonus words found, 0.
        assertEquals("500", view.storeButton.label);
        assertEquals("0", view.coinCounter.label);
    }

    @Test
    public void formedWordsFillTheBoardFlashOrGoToTheBonusCounter() throws Exception {
        int bonus = bonusWord();
        TextLine word = placed(0);
        form(word);
        assertTrue(view.solvedIndices.contains(0));
        for (int i = 0; i < word.getClusterCount(); i++) {
            assertTrue(view.session.foundPairs.contains(Board.cellOf(view.session.board.placements.get(0), i)));
        }
        // The test expects the hand to show after 500 ms plus 50 ms per cluster, for example 700
        // ms for a four-cluster word.
        clock(500 + 50 * word.getClusterCount());
        assertTrue("the hand points at the word for the thesaurus", view.showCursor);
        clock(1000);

        form(word);
        assertEquals(0, view.highlightedWord);

        // A bonus word is saved once and raises the counter to 1; forming it again leaves the list
        // as it is and turns the counter's fill to the highlight colour.
        form(GameActivity.wordList.get(bonus));
        assertEquals(List.of(bonus), view.session.savedIndices);
        assertEquals("1", view.coinCounter.label);
        form(GameActivity.wordList.get(bonus));
        assertEquals(List.of(bonus), view.session.savedIndices);
        assertEquals(game.getResources().getColor(R.color.tile_highlight), view.coinCounter.paints[0].getColor());

        int found = view.session.foundPairs.size();
        Wheel wheel = view.letterWheel;
        // A down and an up on one tile make a one-cluster word, which is dropped without a
        // floating text and clears the current word.
        touch(MotionEvent.ACTION_DOWN, wheel.tiles[0].centerX, wheel.tiles[0].centerY);
        touch(MotionEvent.ACTION_UP, wheel.tiles[0].centerX, wheel.tiles[0].centerY);
        assertTrue("one letter is ignored", view.floatingTexts.isEmpty());
        assertEquals("", wheel.currentWord);

        // Five tiles in reverse wheel order form a word the test expects to miss: it adds one
        // floating text and no found cell.
        form(new TextLine(List.of(wheel.currentGroup.clusters.get(5), wheel.currentGroup.clusters.get(4),
                wheel.currentGroup.clusters.get(3), wheel.currentGroup.clusters.get(2), wheel.currentGroup.clusters.get(1)), 0, null));
        assertEquals("a miss wobbles its label", 1, view.floatingTexts.size());
        assertEquals(found, view.session.foundPairs.size());
    }

    @Test
    public void shuffleMovesTheTilesAndHintsCostCoins() throws Exception {
        Wheel wheel = view.letterWheel;
        List<Integer> before = new ArrayList<>(wheel.order);
        // A shuffle can give back the same order, so the test taps up to three times until the
        // order changes.
        for (int attempt = 0; attempt < 3 && before.equals(wheel.order); attempt++) {
            MenuTest.tap(view, view.shuffleButton.centerX, view.shuffleButton.centerY);
        }
        clock(600);
        assertNotEquals(before, wheel.order);
        assertEquals(new HashSet<>(before), new HashSet<>(wheel.order));
        for (int i = 0; i < 6; i++) {
            // Slot k sits at angle pi/2 + k * pi/3 around the tile centre; as y grows downwards,
            // slot 0 is straight below the centre and slot 3 straight above it.
            double slot = Math.PI / 2 + wheel.order.get(i) * Math.PI / 3;
            assertEquals(wheel.tileCenterX + wheel.tileRadius * Math.cos(slot), wheel.tiles[i].centerX, 0.01);
            assertEquals(wheel.tileCenterY + wheel.tileRadius * Math.sin(slot), wheel.tiles[i].centerY, 0.01);
        }

        int found = view.session.foundPairs.size();
        MenuTest.tap(view, view.hintButton.centerX, view.hintButton.centerY);
        // The balance is kept in session.timeLimit: a hint takes 200 of the 500 coins, and 900 ms
        // later one more cell is found.
        assertEquals(300, view.session.timeLimit);
        clock(900);
        assertEquals(found + 1, view.session.foundPairs.size());

        // With only 100 coins nothing is spent; instead the hand shows and the device vibrates for
        // 300 ms, and the hand is gone 700 ms later.
        view.session.timeLimit = 100;
        MenuTest.tap(view, view.hintButton.centerX, view.hintButton.centerY);
        assertEquals(100, view.session.timeLimit);
        assertTrue(view.showCursor);
        assertEquals(300, shadowOf(view.vibrator).getMilliseconds());
        clock(700);
        assertFalse(view.showCursor);
    }

    @Test
    public void storeButtonOpensTheStoreAndAddsWhatItReturns() {
        MenuTest.tap(view, view.storeButton.bounds.centerX(), view.storeButton.bounds.centerY());
        // The store is started for a result with the balance of 500 as CoinCount, and the 500 it
        // returns lift the balance to 1000.
        Intent store = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(500, store.getIntExtra("CoinCount", 0));
        shadowOf(game).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("CoinsEarned", 500));
        assertEquals(1000, view.session.timeLimit);
        assertEquals("1000", view.storeButton.label);

        // The saved 1000 plus another 500 gives 1500, so the result is applied to the restored
        // state before resume.
        recreateWithResult(1109, new Intent().putExtra("CoinsEarned", 500));
        assertEquals(1500, GameActivity.gameState.timeLimit);
    }

    @Test
    public void solvingEveryWordCreditsCoinsOpensResultsThenTheNextLevel() throws Exception {
        int bonus = bonusWord();
        form(GameActivity.wordList.get(bonus));
        int words = view.session.board.placements.size();
        for (int k = 0; k < words; k++) {
            form(placed(k));
        }
        clock(6000);
        Intent results = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        // There is one point for each placed word plus one for the bonus word, and 10 coins for
        // each point: five words give a ScoreIncrement of 6 and 500 + 60 = 560 coins.
        assertEquals(words + 1, results.getIntExtra("ScoreIncrement", 0));
        assertEquals(500 + 10 * (words + 1), view.session.timeLimit);
        Board old = view.session.board;

        // Accepting the results screen moves to level 1 with a new board, clears the bonus words
        // and writes the GameState file.
        shadowOf(game).receiveResult(results, Activity.RESULT_OK, null);
        assertEquals(1, GameActivity.gameState.level);
        assertNotEquals(old, GameActivity.gameState.board);
        assertTrue(GameActivity.gameState.savedIndices.isEmpty());
        assertTrue(new File(game.getFilesDir(), "GameState").exists());

        recreateWithResult(1108, null);
        assertEquals(2, GameActivity.gameState.level);
    }

    @Test
    public void pausedGameIsRestoredAndAGoneGroupStartsANewLevel() throws Exception {
        int bonus = bonusWord();
        form(GameActivity.wordList.get(bonus));
        form(placed(0));
        GameProgress before = GameActivity.gameState;
        // The state outlives the destroyed activity: with the static copy cleared, the new
        // activity must read it back from storage.
        controller.pause().stop().destroy();

        GameActivity.gameState = null;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        makeSurface();
        GameProgress after = GameActivity.gameState;
        assertEquals(before.selectedGroup, after.selectedGroup);
        assertEquals(before.foundPairs, after.foundPairs);
        assertEquals(List.of(bonus), after.savedIndices);
        assertEquals(before.board.placements.size(), after.board.placements.size());
        assertTrue(view.solvedIndices.contains(0));

        // A saved wheel that no group holds any more starts a new level.
        controller.pause();
        GameProgress saved = GameActivity.gameState;
        // Copying the second saved cell over the first leaves one entry twice on the wheel. The
        // state is written while paused, so resume reads this version.
        saved.selectedCells.set(0, saved.selectedCells.get(1));
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(game.openFileOutput("GameState", 0))) {
            out.writeObject(saved);
        }
        controller.resume();
        assertEquals(saved.level + 1, GameActivity.gameState.level);
        assertTrue(GameActivity.gameState.selectedGroup >= 0);
    }

    @Test
    public void tapOnSolvedTilesOpensTheThesaurusWithBothCrossingWords() {
        Board board = view.session.board;
        int[] crossing = null;
        // Searches every pair of placements for a shared cell and keeps the first one found, along
        // with that cell's index in the first word.
        for (int a = 0; a < board.placements.size() && crossing == null; a++) {
            for (int b = a + 1; b < board.placements.size() && crossing == null; b++) {
                for (int i = 0; i < placed(a).getClusterCount(); i++) {
                    for (int j = 0; j < placed(b).getClusterCount(); j++) {
                        if (Board.cellOf(board.placements.get(a), i).equals(Board.cellOf(board.placements.get(b), j))) {
                            crossing = new int[]{a, b, i};
                        }
                    }
                }
            }
        }
        assertNotNull("a board of two or more words has a crossing", crossing);
        Point cell = Board.cellOf(board.placements.get(crossing[0]), crossing[2]);
        // The tap point is the centre of the cell, with x taken from its row and y from its
        // column, each in tile units from the board's origin.
        float x = view.boardX + (cell.row + 0.5f) * view.tileSize, y = view.boardY + (cell.column + 0.5f) * view.tileSize;
        // Before both words are solved the cell gives no hit; afterwards tileAt returns the
        // indices of both crossing words, in either order.
        assertArrayEquals(new int[]{-1, -1}, view.tileAt(x, y));
        form(placed(crossing[0]));
        form(placed(crossing[1]));
        int first = board.placements.get(crossing[0]).wordIndex, second = board.placements.get(crossing[1]).wordIndex;
        int[] hit = view.tileAt(x, y);
        assertEquals(new HashSet<>(List.of(first, second)), new HashSet<>(List.of(hit[0], hit[1])));
        // A point half a tile left of the lowest x is off the board and also misses.
        assertArrayEquals(new int[]{-1, -1}, view.tileAt(view.boardX + (board.minColumn - 0.5f) * view.tileSize, y));

        MenuTest.tap(view, x, y);
        Intent thesaurus = shadowOf(game).getNextStartedActivity();
        assertEquals(ThesaurusActivity.class.getName(), thesaurus.getComponent().getClassName());
        assertEquals(board.words.get(hit[0]).toString(), thesaurus.getStringExtra("SelectedWord1"));
        assertEquals(board.words.get(hit[0]).words, thesaurus.getStringArrayListExtra("Meanings1"));
        assertEquals(board.words.get(hit[1]).toString(), thesaurus.getStringExtra("SelectedWord2"));
    }
}
