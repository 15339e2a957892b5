package app.game;

import valbetix.android.sinhalawordshuffle.GameActivity;
import valbetix.android.sinhalawordshuffle.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Background thread that reads the word list, one "word,meaning,meaning..." a line, and publishes
 * it to GameActivity.wordList. A word's index is its line number, as the anagram file names it.
 */
public class WordLoaderThread extends Thread {

    public final GameActivity activity;

    public WordLoaderThread(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.sinhala_words)));
        final List<TextLine> words = new ArrayList<>();
        try (reader) {
            String line;
            while ((line = reader.readLine()) != null) {
                final String[] entry = line.split(",");
                final List<String> meanings = new ArrayList<>(Arrays.asList(entry).subList(1, entry.length));
                meanings.replaceAll(String::trim);
                words.add(new TextLine(AnagramLoader.cutClusters(GameActivity.sinhalaCharIterator, entry[0]),
                        words.size(), meanings));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GameActivity.wordList = words;
    }
}
