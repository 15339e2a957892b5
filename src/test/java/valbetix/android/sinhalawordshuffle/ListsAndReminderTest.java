/*
 * Checks three screens built from intents and timers under Robolectric: the bonus word list, the
 * thesaurus word switcher and the play reminder scheduled by the main menu. The static helpers
 * build intents and ArrayList extras, and read back the text of each laid-out row of a
 * RecyclerView, so every list assertion compares element by element against what the screen drew.
 * The reminder test moves the main looper clock in whole days and reads posted notifications from
 * the shadow NotificationManager.
 */
package valbetix.android.sinhalawordshuffle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListsAndReminderTest {
    static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Reads the text view with the given id from each child the RecyclerView currently has laid
     * out, in child order; rows that are not laid out are not included, so the lists used here
     * stay short.
     */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Copies into an ArrayList because putStringArrayListExtra takes that type, and List.of gives
     * neither an ArrayList nor a mutable list.
     */
    static ArrayList<String> list(String... s) {
        return new ArrayList<>(List.of(s));
    }

    static Intent to(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void bonusWordsScreenListsThePassedWords() {
        BonusWordsActivity a = Robolectric.buildActivity(BonusWordsActivity.class,
                to(BonusWordsActivity.class).putStringArrayListExtra("BonusWords", list("පද", "රස", "පෙළ"))).setup().get();
        assertEquals(list("පද", "රස", "පෙළ"), rows(a.findViewById(R.id.recyclerview_bonus), R.id.txt_listrow_sinhala));
    }

    @Test
    public void thesaurusShowsMeaningsOfTappedWordOrOfTheOnlyWord() {
        // Holds the first word alone; it is copied before the second word is added, so the same
        // intent can start the one-word case below.
        Intent in = to(ThesaurusActivity.class).putExtra("SelectedWord1", "පද").putStringArrayListExtra("Meanings1", list("word", "term"));
        ThesaurusActivity t = Robolectric.buildActivity(ThesaurusActivity.class, new Intent(in)
                .putExtra("SelectedWord2", "රස").putStringArrayListExtra("Meanings2", list("taste"))).setup().get();
        assertEquals("පද", t.selectedWordView1.getText().toString());
        assertEquals("රස", t.selectedWordView2.getText().toString());
        assertEquals(list("word", "term"), rows(t.meaningsRecyclerView, R.id.txt_listrow_english));
        // Tapping the second word swaps the list to its meanings and gives that word the default
        // text colour.
        t.selectedWordView2.performClick();
        assertEquals(list("taste"), rows(t.meaningsRecyclerView, R.id.txt_listrow_english));
        assertEquals(t.getColor(R.color.default_text), t.selectedWordView2.getCurrentTextColor());
        t.selectedWordView1.performClick();
        assertEquals(list("word", "term"), rows(t.meaningsRecyclerView, R.id.txt_listrow_english));

        // With only the first word, the second view stays empty and has no click listener, so
        // nothing can switch away from the first word's meanings.
        t = Robolectric.buildActivity(ThesaurusActivity.class, in).setup().get();
        assertEquals("පද", t.selectedWordView1.getText().toString());
        assertEquals("", t.selectedWordView2.getText().toString());
        assertFalse(t.selectedWordView2.hasOnClickListeners());
        assertEquals(list("word", "term"), rows(t.meaningsRecyclerView, R.id.txt_listrow_english));
    }

    @Test
    public void menuSchedulesPlayReminderThatPostsAndSchedulesTheNext() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        NotificationManager manager = menu.getSystemService(NotificationManager.class);
        ShadowNotificationManager nm = shadowOf(manager);
        // Three days less a minute after the menu opens, nothing has been posted yet.
        ShadowLooper.idleMainLooper(3 * DAY - 60000, TimeUnit.MILLISECONDS);
        assertEquals(0, nm.size());
        // Six days and a minute more, nine days in all, a reminder has been posted. Its text must
        // be one of the worker's messages, and its content intent must open the menu flagged as
        // coming from a notification.
        ShadowLooper.idleMainLooper(6 * DAY + 60000, TimeUnit.MILLISECONDS);
        Notification n = nm.getAllNotifications().get(0);
        assertTrue(List.of(NotificationWorker.messages).contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainMenuActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("FromNotification", false));
        // After cancelling, nine more days post exactly one new notification, which shows that the
        // reminder schedules the next one when it fires.
        manager.cancelAll();
        ShadowLooper.idleMainLooper(9 * DAY, TimeUnit.MILLISECONDS);
        assertEquals(1, nm.size());
    }
}
