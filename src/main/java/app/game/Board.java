package app.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The crossword a level is played on, laid out at random from the given words. A link's row is
 * its first cell's x and its column that cell's y; a vertical link runs along x. Each word after
 * the first crosses a placed word at a right angle on a shared cluster, no cell holds two
 * different clusters, and no word runs on into or alongside another; a word with no such place
 * is left out.
 */
public class Board implements Serializable {

    public static class WordLink implements Serializable {
        public int wordIndex, row, column;
        public boolean vertical;

        public WordLink(int wordIndex, int row, int column, boolean vertical) {
            this.wordIndex = wordIndex;
            this.row = row;
            this.column = column;
            this.vertical = vertical;
        }
    }

    public List<TextLine> words;
    public List<WordLink> placements = new ArrayList<>();
    // inclusive ranges: x (a link's row) in minColumn..maxColumn, y (its column) in minRow..maxRow
    public int minRow, maxRow, minColumn, maxColumn;
    // the empty cells inside the bounds less the crossings: lower is the tighter, better laced web
    public int score;

    public Board(List<TextLine> words) {
        this.words = words;
        // cluster and the directions (1 along y, 2 along x) of the words on each cell
        final Map<Point, GraphemeCluster> cells = new HashMap<>();
        final Map<Point, Integer> directions = new HashMap<>();
        final List<Integer> order = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            order.add(i);
        }
        Collections.shuffle(order);

        int crossings = 0;
        for (int w : order) {
            final TextLine word = words.get(w);
            final List<WordLink> candidates = new ArrayList<>();
            if (placements.isEmpty()) {
                candidates.add(new WordLink(w, 0, 0, Math.random() < 0.5));
            }
            for (WordLink placed : placements) {
                final TextLine other = words.get(placed.wordIndex);
                for (int i = 0; i < other.getClusterCount(); i++) {
                    for (int j = 0; j < word.getClusterCount(); j++) {
                        if (!other.getCluster(i).equals(word.getCluster(j))) {
                            continue;
                        }
                        // cross the placed word at its cluster i with this word's cluster j
                        final int x = placed.row + (placed.vertical ? i : 0), y = placed.column + (placed.vertical ? 0 : i);
                        final WordLink link = placed.vertical ? new WordLink(w, x, y - j, false) : new WordLink(w, x - j, y, true);
                        if (fits(link, word, cells, directions)) {
                            candidates.add(link);
                        }
                    }
                }
            }
            if (candidates.isEmpty()) {
                continue;
            }
            final WordLink link = candidates.get((int) (Math.random() * candidates.size()));
            for (int k = 0; k < word.getClusterCount(); k++) {
                final Point cell = cellOf(link, k);
                if (cells.put(cell, word.getCluster(k)) != null) {
                    crossings++;
                }
                directions.merge(cell, link.vertical ? 2 : 1, (a, b) -> a | b);
            }
            placements.add(link);
        }

        minColumn = minRow = Integer.MAX_VALUE;
        maxColumn = maxRow = Integer.MIN_VALUE;
        for (Point cell : cells.keySet()) {
            minColumn = Math.min(minColumn, cell.row);
            maxColumn = Math.max(maxColumn, cell.row);
            minRow = Math.min(minRow, cell.column);
            maxRow = Math.max(maxRow, cell.column);
        }
        if (cells.isEmpty()) {
            minColumn = maxColumn = minRow = maxRow = 0;
        }
        score = (maxColumn - minColumn + 1) * (maxRow - minRow + 1) - cells.size() - crossings;
    }

    public static Point cellOf(WordLink link, int k) {
        return new Point(link.row + (link.vertical ? k : 0), link.column + (link.vertical ? 0 : k));
    }

    /**
     * A cell already filled must hold the same cluster and be crossed at a right angle; an empty
     * cell must have empty sides, and the cells just before and after the word must be empty.
     */
    public static boolean fits(WordLink link, TextLine word, Map<Point, GraphemeCluster> cells,
                               Map<Point, Integer> directions) {
        final int dx = link.vertical ? 1 : 0, dy = link.vertical ? 0 : 1;
        final int n = word.getClusterCount();
        if (cells.containsKey(cellOf(link, -1)) || cells.containsKey(cellOf(link, n))) {
            return false;
        }
        for (int k = 0; k < n; k++) {
            final Point cell = cellOf(link, k);
            final GraphemeCluster held = cells.get(cell);
            if (held != null) {
                if (!held.equals(word.getCluster(k)) || (directions.get(cell) & (link.vertical ? 2 : 1)) != 0) {
                    return false;
                }
            } else if (cells.containsKey(new Point(cell.row + dy, cell.column + dx))
                    || cells.containsKey(new Point(cell.row - dy, cell.column - dx))) {
                return false;
            }
        }
        return true;
    }
}
