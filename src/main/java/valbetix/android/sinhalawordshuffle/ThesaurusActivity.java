/*
 * Shows one or two words passed in the launching intent, each with its list of meanings, in a
 * single list view. When a second word is present, tapping either word swaps the list's adapter
 * and recolours the two labels so the active word stands out. When it is absent, the first word's
 * layout entry is edited so that word sits alone. Finally it records in shared preferences that
 * this screen has been seen.
 */
package valbetix.android.sinhalawordshuffle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.g.c.e;

import app.game.WordListAdapter;

import java.util.ArrayList;

public class ThesaurusActivity extends AppCompatActivity {
    public TextView selectedWordView1, selectedWordView2;
    /**
     * Extras can overwrite these with null. If the intent has no extras at all, selectedWord2
     * stays empty rather than null, so the two-word branch below still runs.
     */
    public String selectedWord1 = "", selectedWord2 = "";

    public ArrayList<String> meanings1, meanings2;
    public RecyclerView meaningsRecyclerView;
    public RecyclerView.Adapter adapter1, adapter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesaurus);

        selectedWordView1 = findViewById(R.id.txt_selectedword);
        selectedWordView2 = findViewById(R.id.txt_selectedword2);
        meaningsRecyclerView = findViewById(R.id.recyclerview_meanings);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            selectedWord1 = data.getString("SelectedWord1");
            meanings1 = data.getStringArrayList("Meanings1");
            selectedWord2 = data.getString("SelectedWord2");
            meanings2 = data.getStringArrayList("Meanings2");
        }

        selectedWordView1.setText(selectedWord1);

        // A null second word selects the single-word layout in the else branch.
        if (selectedWord2 != null) {
            selectedWordView2.setText(selectedWord2);
            adapter2 = new WordListAdapter(this, meanings2, true);

            // The second word starts greyed out because the list first shows adapter1's meanings.
            selectedWordView2.setTextColor(getResources().getColor(R.color.inactive_text));
            selectedWordView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedWordView1.setTextColor(getResources().getColor(R.color.default_text));
                    selectedWordView2.setTextColor(getResources().getColor(R.color.inactive_text));
                    // adapter1 is only assigned further down, but a click can only arrive after
                    // onCreate returns, so it is set by then.
                    meaningsRecyclerView.setAdapter(adapter1);
                }
            });

            selectedWordView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedWordView2.setTextColor(getResources().getColor(R.color.default_text));
                    selectedWordView1.setTextColor(getResources().getColor(R.color.inactive_text));
                    meaningsRecyclerView.setAdapter(adapter2);
                }
            });
        } else {
            // single word: re-constrain the first word view within the layout

            ConstraintLayout constraintLayout = findViewById(R.id.constraint_layout_thesaurus);
            e constraintSet = new e();
            constraintSet.c(constraintLayout);

            int wid = R.id.txt_selectedword;
            // The entry must exist before get(wid) below, or reading its field d would throw on a
            // null entry.
            if (!constraintSet.c_4.containsKey(wid)) {
                constraintSet.c_4.put(wid, new e.a_2());
            }
            e.b_2 layout = constraintSet.c_4.get(wid).d;
            layout.t = R.id.constraint_layout_thesaurus;
            layout.s = -1;
            layout.H = 0;

            // The edited entry only affects the screen once it is applied back to the layout after
            // the edits above.
            constraintSet.b(constraintLayout, true);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        meaningsRecyclerView.setLayoutManager(layoutManager);
        adapter1 = new WordListAdapter(this, meanings1, true);
        meaningsRecyclerView.setAdapter(adapter1);

        // The flag is written once; later visits find it true and skip the editor, and apply()
        // saves it without blocking onCreate.
        SharedPreferences sharedPref = getSharedPreferences(GameActivity.SHARED_PREF_FILE, Context.MODE_PRIVATE);
        if (!sharedPref.getBoolean("USER_SEEN_THESAURUS", false)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("USER_SEEN_THESAURUS", true);
            editor.apply();
        }
    }
}
