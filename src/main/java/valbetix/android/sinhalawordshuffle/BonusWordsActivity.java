/*
 * Shows the bonus words handed over in the launching intent as a vertical list and notes in the
 * shared preferences that the player has opened this screen. The words come from the "BonusWords"
 * extra and go straight to a WordListAdapter on the RecyclerView.
 */
package valbetix.android.sinhalawordshuffle;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.WordListAdapter;

import java.util.ArrayList;

public class BonusWordsActivity extends AppCompatActivity
{
	public ArrayList<String> bonusWords;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus);

		RecyclerView list = findViewById(R.id.recyclerview_bonus);
		WordListAdapter adapter;
		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			// Without extras, bonusWords keeps its default null and that is what the adapter
			// receives.
			bonusWords = extras.getStringArrayList("BonusWords");
		}

		list.setLayoutManager(new LinearLayoutManager(this));
		adapter = new WordListAdapter(this, bonusWords, false);
		list.setAdapter(adapter);

		SharedPreferences prefs = this.getSharedPreferences(GameActivity.SHARED_PREF_FILE, MODE_PRIVATE);
		// The flag is written only on the first visit, so later visits skip the write; it uses the
		// same preference file as GameActivity.
		if (!prefs.getBoolean("USER_SEEN_BONUS", false))
		{
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("USER_SEEN_BONUS", true);
			edit.apply();
		}
	}
}
