/*
 * Loads anagram groups on a background thread from a raw text resource, one group per non-empty
 * line. Each line is split on commas: the first field is the word and the remaining fields are
 * parsed as integer indices. The word is cut into grapheme clusters by cutClusters using the
 * shared static iterator GameActivity.sinhalaCharIteratorAlt, and the result is paired with the
 * indices in a WordGroup. The complete list is published to the static GameActivity.wordGroups
 * only after the read loop ends.
 */
package app.game;

import valbetix.android.sinhalawordshuffle.GameActivity;
import valbetix.android.sinhalawordshuffle.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public class AnagramLoader extends Thread {

    public final GameActivity activity;

    @Override
    public void run() {
        //load anagram groups from file
        final InputStream inputStream = activity.getResources().openRawResource(R.raw.anagrams_6letter_indices_reduced_12words);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line, word;
        List<Integer> anagramIndices;
        final ArrayList<WordGroup> wordGroups = new ArrayList<>();

        try (reader) {
            while ((line = reader.readLine()) != null) {

                // Blank lines are skipped, so a trailing newline or an empty separator line adds
                // no group.
                if (!line.equals("")) {
                    final String[] groupEntry = line.split(",");
                    word = groupEntry[0];
                    anagramIndices = new ArrayList<>(groupEntry.length - 1);

                    for (int j = 1; j < groupEntry.length; ++j) {
                        // trim allows spaces after commas, as in "word, 3, 7". A field that is not
                        // a number throws NumberFormatException, which the IOException handler
                        // does not catch, so the thread ends and wordGroups is never assigned.
                        anagramIndices.add(Integer.parseInt(groupEntry[j].trim()));
                    }

                    ArrayList<GraphemeCluster> characters = cutClusters(GameActivity.sinhalaCharIteratorAlt, word);
                    wordGroups.add(new WordGroup(characters, anagramIndices));
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This also runs after an IOException, so readers of wordGroups may get the groups parsed
        // before the failure.
        GameActivity.wordGroups = wordGroups;
    }

    /**
     * Cuts a word into grapheme clusters; WordLoaderThread cuts the word list with its own iterator.
     */
    public static ArrayList<GraphemeCluster> cutClusters(BreakIterator iterator, String word) {
        // Each iterator is static and shared, so setText here replaces any text it held
        // before.
        iterator.setText(word);

        // first() returns the boundary at index 0. Each pass below handles the span from start to
        // the next boundary.
        int start = iterator.first(),
                end;

        ArrayList<GraphemeCluster> characters = new ArrayList<>(3);

        // Loop exit, traced for a three-char word of single-char clusters: the boundaries are 0,
        // 1, 2 and 3, then next() returns DONE (-1). The span -1 - 3 falls to default, start
        // becomes DONE, and the loop stops.
        while (start != BreakIterator.DONE) {
            end = iterator.next();

            final GraphemeCluster graphemeCluster;

            // Spans are counted in chars and read with codePointAt at char offsets, with ++start
            // stepping one char. Spans longer than three chars are dropped from the result rather
            // than split.
            switch (end - start) {

                case 1:
                    graphemeCluster = new GraphemeCluster(word.codePointAt(start));
                    break;
                case 2:
                    graphemeCluster = new GraphemeCluster(word.codePointAt(start), word.codePointAt(++start));
                    break;
                case 3:
                    graphemeCluster = new GraphemeCluster(word.codePointAt(start), word.codePointAt(++start), word.codePointAt(++start));
                    break;
                default:
                    start = end;
                    continue;
            }

            characters.add(graphemeCluster);

            start = end;
        }

        // Each cluster is offered its right neighbour through mergeZwj. After a merge the
        // neighbour is removed and i steps back, so the merged cluster is tested again against the
        // next one.
        for (int i = 0; i < characters.size() - 1; ++i) {
            if (characters.get(i).mergeZwj(characters.get(i + 1))) {
                characters.remove(i + 1);
                --i;
            }
        }
        return characters;
    }

    public AnagramLoader(GameActivity activity) {
        super();
        this.activity = activity;
    }
}
