/*
 * Checks the board layout, the wheel tile hit test and the remapping of saved selections in
 * GameProgress. Words are built one cluster per char, so plain Latin strings drive Board directly.
 * The board test rebuilds the grid from the placements on its own and compares every derived
 * value, and the remap test reorders the lists to check that indices follow the words and groups.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the game rests on: the board's layout, the wheel's hit test and the save/restore remap. */
public class GameRulesTest {

    static TextLine line(String word) {
        List<GraphemeCluster> clusters = new ArrayList<>();
        // Each UTF-16 char becomes one cluster; every such line has word index 0 and carries the
        // word itself as its only meaning.
        word.chars().forEach(c -> clusters.add(new GraphemeCluster(c)));
        return new TextLine(clusters, 0, List.of(word));
    }

    static List<TextLine> lines(String... words) {
        List<TextLine> list = new ArrayList<>();
        for (String word : words) {
            list.add(line(word));
        }
        return list;
    }

    @Test
    public void boardCrossesWordsWithoutClashesAndKeepsTightRangesAndScore() {
        List<TextLine> words = lines("plan", "lane", "pane", "neat", "tape", "leap", "plane", "panel", "plate",
                "petal", "ant", "tan", "nap", "eat", "tea", "lap", "net", "pen", "pet", "ale");
        // Board shuffles the words and picks crossings at random, so a hundred layouts exercise
        // many different boards.
        for (int round = 0; round < 100; round++) {
            Board board = new Board(words);
            Map<Point, String> cells = new HashMap<>();
            Map<Point, Integer> uses = new HashMap<>();
            for (Board.WordLink link : board.placements) {
                TextLine word = words.get(link.wordIndex);
                for (int k = 0; k < word.getClusterCount(); k++) {
                    Point cell = Board.cellOf(link, k);
                    String held = cells.put(cell, word.getCluster(k).toString());
                    assertTrue("no cell holds two clusters", held == null || held.equals(word.getCluster(k).toString()));
                    uses.merge(cell, 1, Integer::sum);
                }
            }
            int crossings = 0, minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
            for (Map.Entry<Point, Integer> use : uses.entrySet()) {
                assertTrue(use.getValue() <= 2);
                // A cell used twice adds one crossing, matching the count Board keeps when a put
                // replaces a cluster.
                crossings += use.getValue() - 1;
                // A cell's row is its x, and Board keeps the x range in minColumn..maxColumn,
                // hence the crossed names in the asserts below.
                minX = Math.min(minX, use.getKey().row);
                maxX = Math.max(maxX, use.getKey().row);
                minY = Math.min(minY, use.getKey().column);
                maxY = Math.max(maxY, use.getKey().column);
            }
            for (Board.WordLink link : board.placements) {
                int n = words.get(link.wordIndex).getClusterCount();
                assertNull("nothing runs on from the start", cells.get(Board.cellOf(link, -1)));
                assertNull("nothing runs on from the end", cells.get(Board.cellOf(link, n)));
                boolean crosses = false;
                for (int k = 0; k < n; k++) {
                    Point cell = Board.cellOf(link, k);
                    crosses |= uses.get(cell) == 2;
                    // Only cells held by this word alone need empty sides, since at a crossing the
                    // other word fills the neighbours along it. A vertical link runs along x, so
                    // its sides are y plus and minus one.
                    if (uses.get(cell) == 1) {
                        int dx = link.vertical ? 0 : 1, dy = link.vertical ? 1 : 0;
                        assertFalse("nothing runs alongside", cells.containsKey(new Point(cell.row + dx, cell.column + dy))
                                || cells.containsKey(new Point(cell.row - dx, cell.column - dy)));
                    }
                }
                assertTrue("every word crosses another", crosses || board.placements.size() == 1);
            }
            assertTrue(board.placements.size() >= 2);
            assertEquals(minX, board.minColumn);
            assertEquals(maxX, board.maxColumn);
            assertEquals(minY, board.minRow);
            assertEquals(maxY, board.maxRow);
            assertEquals((maxX - minX + 1) * (maxY - minY + 1) - cells.size() - crossings, board.score);
        }
        Board single = new Board(lines("word"));
        assertEquals(1, single.placements.size());
        // A four-cluster word spans four cells in one direction and one cell in the other, so the
        // two extents sum to 3 + 0 whichever way it lies.
        assertEquals(3, single.maxColumn - single.minColumn + single.maxRow - single.minRow);
    }

    @Test
    public void wheelTileIsHitWithinAFifthBeyondItsRadius() {
        CircleButton tile = new CircleButton(100, 100, 10, "", null);
        assertTrue(tile.hitTest(100, 100));
        // Radius 10 plus a fifth is 12: 112 is hit and 113 is not, and (109, 109) lies about 12.7
        // away, so it misses.
        assertTrue(tile.hitTest(112, 100));
        assertTrue(tile.hitTest(100, 88));
        assertFalse(tile.hitTest(113, 100));
        assertFalse(tile.hitTest(109, 109));
    }

    @Test
    public void savedWheelAndBonusWordsAreRemappedOntoTheListsOfThisRun() {
        List<TextLine> letters = lines("ab", "ba", "cd", "dc", "abc");
        List<WordGroup> groups = new ArrayList<>();
        groups.add(new WordGroup(line("abcdef").clusters, List.of(0, 1, 4)));
        groups.add(new WordGroup(line("cdefgh").clusters, List.of(2, 3)));
        GameProgress state = new GameProgress();
        state.selectedGroup = 1;
        // In the lists first restored, index 3 is "dc" and group 1 is "cdefgh".
        state.savedIndices.add(3);
        state.restoreSelection(letters, groups);

        List<TextLine> reordered = new ArrayList<>(letters);
        Collections.reverse(reordered);
        List<WordGroup> regrouped = new ArrayList<>(groups);
        Collections.reverse(regrouped);
        // Reversing both lists moves "dc" to index 1 and "cdefgh" to group 0, whose clusters are
        // reversed as well; the asserts expect the remap to follow the words and the group all the
        // same.
        Collections.reverse(regrouped.get(0).clusters = new ArrayList<>(regrouped.get(0).clusters));
        state.commitSelection(reordered, regrouped);
        assertEquals(0, state.selectedGroup);
        assertEquals(List.of(1), state.savedIndices);

        state.restoreSelection(reordered, regrouped);
        // Neither "dc" nor the "cdefgh" group exists in these lists, so both indices turn to -1.
        state.commitSelection(lines("ab"), List.of(groups.get(0)));
        assertEquals("no group holds the wheel any more", -1, state.selectedGroup);
        assertEquals("a word gone from the list", List.of(-1), state.savedIndices);
    }
}
