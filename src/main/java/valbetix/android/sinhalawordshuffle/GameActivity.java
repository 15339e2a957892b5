/*
 * Runs the main game screen. onCreate sets up the see-through GameView, the interstitial ad and
 * two loader threads, and waits for both threads to finish. onResume then restores a GameProgress
 * from the "GameState" file or starts a new one, and hands the static wordList, wordGroups and
 * gameState to GameView. A finished level comes back as request 1108: it counts down to the next
 * interstitial, may request an in-app review, then calls nextLevel and saves. Request 1109 adds
 * coins from the store. Every loaded state gets commitSelection against the lists, and every save
 * first gets restoreSelection.
 */
package valbetix.android.sinhalawordshuffle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.l;
import c.c.b.b.a.p;
import c.c.b.b.d.o.m;
import c.c.b.b.i.a.dm2;
import c.c.b.b.i.a.e0;
import c.c.b.b.i.a.hn2;
import c.c.b.b.i.a.ib;
import c.c.b.b.i.a.no2;
import c.c.b.b.i.a.ob;
import c.c.b.b.i.a.oo2;
import c.c.b.b.i.a.po2;
import c.c.b.b.i.a.q;
import c.c.b.b.i.a.qo2;
import c.c.b.b.i.a.rl;
import c.c.b.b.i.a.so2;
import c.c.b.c.a.e.c_2;
import c.c.b.c.a.e.e;
import c.c.b.c.a.e.g;
import c.c.b.c.a.g.n;
import c.c.b.c.a.g.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.AnagramLoader;
import app.game.Board;
import app.game.GameProgress;
import app.game.TextLine;
import app.game.VoidCompleteListener;
import app.game.WordGroup;
import app.game.WordLoaderThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public class GameActivity extends AppCompatActivity
{
	/**
	 * Both iterators use the Sinhala locale. Each BreakIterator keeps its own text and position,
	 * so two instances let two strings be walked at the same time without one resetting the other.
	 */
	public final static BreakIterator sinhalaCharIterator = BreakIterator.getCharacterInstance(new Locale("si", "LK"));
	public final static BreakIterator sinhalaCharIteratorAlt = BreakIterator.getCharacterInstance(new Locale("si", "LK"));

	/**
	 * Static and shared: onResume passes these same references to GameView, and nextLevel changes
	 * gameState in place.
	 */
	public static List<TextLine> wordList;
	public static List<WordGroup> wordGroups;
	public static GameProgress gameState;

	/**
	 * lastFoundIndex indexes this array and is saved with the game, so reordering or removing
	 * entries changes which image a saved game shows.
	 */
	public final static int[] levelImages = {R.drawable.sigiriya, R.drawable.colombo, R.drawable.market,
		R.drawable.lighthouse, R.drawable.anuradhapura, R.drawable.nine_arches,R.drawable.mirissa,
		R.drawable.sripada, R.drawable.pinnawala, R.drawable.tea_estate, R.drawable.meemure,
		R.drawable.beach, R.drawable.tooth_temple, R.drawable.nuwara_eliya, R.drawable.yapahuwa};
	public ImageView backgroundImage;
	public GameView gameView;
	/**
	 * Created in onCreate; onResume and onActivityResult still allow for it being null.
	 */
	public l interstitialAd;
	public FirebaseAnalytics analytics;
	public SharedPreferences prefs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A process recreated while the results or store screen was open gets the result before
		// onResume, so the saved game is loaded here first.
		if (gameState == null)
		{
			try (FileInputStream inFs = openFileInput("GameState");
				 ObjectInputStream inOs = new ObjectInputStream(inFs))
			{
				gameState = (GameProgress) inOs.readObject();
				// commitSelection ties the restored state to the current lists, as onResume does.
				// A failed read is only logged and leaves gameState as it was.
				gameState.commitSelection(wordList, wordGroups);
			}
			catch (IOException | ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
		}

		if (requestCode == 1108) //Results activity
		{
			if (resultCode == RESULT_OK)
			{
				// The countdown defaults to 3. Worked example from 3: the first two OK results
				// store 2 and then 1. The third finds 1 and shows the ad if it is loaded.
				// Otherwise it stores 0, and the count keeps dropping below zero until an ad is
				// shown.
				int adCount = prefs.getInt("NUM_GAMES_FOR_NEXT_AD", 3);

				// Show the interstitial when it is due and already loaded
				boolean adLoaded = false;
				// The loaded check reads the ad's manager directly. A missing inner object or a
				// RemoteException counts as not loaded, and the countdown goes on instead.
				if (adCount <= 1 && interstitialAd != null)
				{
					oo2 adManager = interstitialAd.a;
					try
					{
						if (adManager.e != null)
							adLoaded = adManager.e.x0();
						else
							adLoaded = false;
					}
					catch (RemoteException ex)
					{
						m.s4("#007 Could not call remote method.", ex);
						adLoaded = false;
					}
				}

				if (adLoaded)
				{
					// A shown ad does not decrement the count here; the listener passed to
					// interstitialAd.b in onCreate resets it.
					interstitialAd.e();
				}
				else
				{
					adCount--;
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("NUM_GAMES_FOR_NEXT_AD", adCount);

					GameProgress gs = gameState;
					if (gs != null)
					{
						int level = gs.getLevel();

						//Ask for a review from level 2 on, at most once per new level
						if (level >= 2 && level > prefs.getInt("LAST_REVIEW_REQUEST_LEVEL", 0))
						{
							PlayCoreDialogWrapperActivity.a(this);
							Context appContext = getApplicationContext();
							Context context = appContext == null ? this : appContext;
							final c_2 reviewManager = new c_2(new g(context));
							g reviewService = reviewManager.a;
							g.c.b(4, "requestInAppReview (%s)", new Object[]{reviewService.b});
							n requestSource = new n<>();
							reviewService.a.a(new e(reviewService, requestSource, requestSource));
							r request = requestSource.a;
							c.c.b.c.a.g.a_2 requestListener = new c.c.b.c.a.g.a_2<ReviewInfo>() {
								@Override
								public void a(r<ReviewInfo> task)
								{
									// Only a successful request starts the review screen. It runs
									// inside PlayCoreDialogWrapperActivity and copies the
									// activity's current system UI visibility flags, so the
									// overlay matches the fullscreen game.
									if (task.e())
									{
										// Launch the review flow with the received ReviewInfo
										ReviewInfo reviewInfo = task.d();
										Activity activity = GameActivity.this;
										Intent reviewIntent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
										reviewIntent.putExtra("confirmation_intent", ((c.c.b.c.a.e.a_2) reviewInfo).b);
										reviewIntent.putExtra("window_flags",
												activity.getWindow().getDecorView().getWindowSystemUiVisibility());
										n flowSource = new n<>();
										// The result receiver is built around flowSource, and the
										// task from that source is the one that gets the
										// VoidCompleteListener below.
										reviewIntent.putExtra("result_receiver", new c.c.b.c.a.e.b_2(reviewManager.b, flowSource));
										activity.startActivity(reviewIntent);
										r flow = flowSource.a;
										VoidCompleteListener flowListener = new VoidCompleteListener(this);
										Executor flowExecutor = c.c.b.c.a.g.e.a;
										flow.b.a(new c.c.b.c.a.g.g<>(flowExecutor, flowListener));
										flow.c();
									}
								}
							};
							Executor requestExecutor = c.c.b.c.a.g.e.a;
							request.b.a(new c.c.b.c.a.g.g<>(requestExecutor, requestListener));
							request.c();

							// This goes into the same editor as the countdown, so both values are
							// stored together by the single apply below.
							edit.putInt("LAST_REVIEW_REQUEST_LEVEL", level);
						}
					}

					edit.apply();
				}
	    		// The level advances on every OK result, whether or not an ad was shown, and is
	    		// saved at once so a kill before onPause keeps it.
	    		nextLevel();
	    		saveGameState();
			}
		}
		else if (requestCode == 1109) //Store activity
		{
			if (resultCode == RESULT_OK)
			{
				if (data != null)
				{
					// The store's coins are added to gameState.timeLimit and saved at once.
					int coinsDelta = data.getIntExtra("CoinsEarned",0);
					// A missing extra adds 0 coins.
					gameState.timeLimit += coinsDelta;
					saveGameState();
					// storeButton may not exist yet. When it does, it is laid out again after the
					// change.
					if (gameView.storeButton != null)
						gameView.storeButton.layout();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		backgroundImage = findViewById(R.id.img_background);

		/* Transparent game surface drawn on top */
		gameView = findViewById(R.id.game_view);
		// The surface sits above the window and uses a transparent pixel format, so
		// backgroundImage stays visible beneath the game drawing.
		gameView.setZOrderOnTop(true);
		SurfaceHolder holder = gameView.getHolder();
		holder.setFormat(PixelFormat.TRANSPARENT);
		gameView.setActivity(this);

		prefs = getSharedPreferences(SHARED_PREF_FILE, MODE_PRIVATE);
		// Read once and captured by the listeners below. onResume reads the preference afresh.
		final boolean personalAds = prefs.getBoolean("PERSONAL_ADS", true);

		/* Show an interstitial every few games */
		analytics = FirebaseAnalytics.getInstance(this);
		interstitialAd = new l(this);
		interstitialAd.c(getString(R.string.admob_adunitid_results));

		// Once the SDK reports back, this listener passes m.F(personalAds) to interstitialAd.a.
		c.c.b.b.a.x.c_2 initListener = new c.c.b.b.a.x.c_2()
		{
			@Override
			public void a(c.c.b.b.a.x.b_2 initializationStatus)
			{
				interstitialAd.a(m.F(personalAds));
			}
		};

		// Initialize the ads SDK, or queue the listener if initialization already started
		no2 adsManager = no2.e();
		// All three branches run under the manager's lock. With d set, the listener is only
		// queued. With e set, it is called at once with adsManager.a(). Otherwise d is set before
		// the setup, so a call arriving while this one runs only queues its listener.
		synchronized (adsManager.b)
		{
			if (adsManager.d)
			{
				no2.e().a.add(initListener);
			}
			else if (adsManager.e)
			{
				initListener.a(adsManager.a());
			}
			else
			{
				adsManager.d = true;
				no2.e().a.add(initListener);
				try
				{
					if (ib.b == null)
					{
						ib.b = new ib();
					}
					ib.b.a(this, null);
					adsManager.d(this);
					adsManager.c_4.P1(adsManager.new a_2(null));
					adsManager.c_4.O5(new ob());
					adsManager.c_4.S0();
					hn2 adsService = adsManager.c_4;
					qo2 initCallback = new qo2(adsManager, this);
					adsService.t8(null, new c.c.b.b.f.b_2<>(initCallback));
					// The request configuration is sent only when g.a or g.b is not -1; with both
					// at -1 nothing is sent, and a failure is only logged.
					if (adsManager.g.a != -1 || adsManager.g.b != -1)
					{
						p requestConfiguration = adsManager.g;
						try
						{
							adsManager.c_4.G1(new c.c.b.b.i.a.f(requestConfiguration));
						}
						catch (RemoteException ex)
						{
							m.h4("Unable to set request configuration parcel.", ex);
						}
					}
					e0.a(this);
					q<Boolean> initFlag = e0.G2;
					// In this case initListener is also posted through rl.b, besides being queued
					// above.
					if (!dm2.j.f.a(initFlag).booleanValue() && !adsManager.b().endsWith("0"))
					{
						m.z4("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						adsManager.h = new so2(adsManager);
						rl.b.post(new po2(adsManager, initListener));
					}
				}
				catch (RemoteException ex)
				{
					m.n4("MobileAdsSettingManager initialization failed", ex);
				}
			}
		}

		// Each call loads a new ad and resets the countdown to 2 or 3: Math.random() * 2 lies in
		// [0, 2), which truncates to 0 or 1.
		interstitialAd.b(new c.c.b.b.a.c_2()
		{
			@Override
			public void c()
			{
				interstitialAd.a(m.F(personalAds));
				int adCount = 2 + (int) (Math.random() * 2);

				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("NUM_GAMES_FOR_NEXT_AD", adCount);
				edit.apply();
			}
		});

		/* Load words and anagrams on two worker threads */
		Thread wordLoaderThread = new WordLoaderThread(this);
		wordLoaderThread.start();
		Thread anagramLoaderThread = new AnagramLoader(this);
		anagramLoaderThread.start();

		// Wait for all worker threads to end
		try {
			// join blocks the main thread until both loaders end, so onResume runs only after
			// them. An interrupt is only logged.
			wordLoaderThread.join();
			anagramLoaderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		boolean startNewGame = false;

		try
		{
			// The file that saveGameState renames each finished save to.
			File file = new File(getFilesDir(), "GameState");
			if (file.exists())
			{
				GameProgress gs;
				try (FileInputStream inFs = new FileInputStream(file);
					 ObjectInputStream inOs = new ObjectInputStream(inFs))
				{
					// A null object, a missing file or any read or class error leads to a new
					// game.
					gs = (GameProgress) inOs.readObject();
				}
				if (gs != null)
				{
					gameState = gs;
					gs.commitSelection(wordList, wordGroups);
				}
				else
					startNewGame = true;
			}
			else
				startNewGame = true;
		}
		catch (IOException | ClassNotFoundException ex)
		{
			ex.printStackTrace();
			startNewGame = true;
		}

		if (startNewGame)
		{
			// nextLevel always sets selectedGroup to 0 or above, so the check below adds no second
			// level to a new game.
			gameState = new GameProgress();
	    	nextLevel();
		}

		// A state without a word group needs a new level
		if (gameState.selectedGroup == -1)
			nextLevel();

		// nextLevel has set lastFoundIndex by now. A value of -1 here would throw.
		backgroundImage.setImageResource(levelImages[gameState.lastFoundIndex]);

		if (gameState != null)
		{
			// Set on every resume, because a restored or new game replaces the gameState object
			// GameView held before.
			gameView.session = gameState;
			gameView.wordList = wordList;
			gameView.levelList = wordGroups;
		}
    	if (interstitialAd != null)
    	{
    		boolean personalAds = prefs.getBoolean("PERSONAL_ADS", true);
			int adCount = prefs.getInt("NUM_GAMES_FOR_NEXT_AD", 3);

			// An ad is preloaded only when one is due, using the same threshold as
			// onActivityResult.
			if (adCount <= 1)
				interstitialAd.a(m.F(personalAds));
    	}
	}

	/**
	 * BonusWordsActivity opens the same file, so the "USER_SEEN_BONUS" flag and the ad and review
	 * counters share one store.
	 */
	public static final String SHARED_PREF_FILE = "Pref@Sinhala#Word?Shuffle%20";

	/**
	 * Builds the next level in up to 3 attempts. Each attempt picks a group, generates 200 boards
	 * from its short enough words, and keeps the lowest-scoring board that has 10 to 15 placements
	 * and a width to height ratio from 2/3 to 1.5. If no attempt finds one, the last board
	 * generated is used. The method then advances the level, clears the found words, moves to the
	 * next background, shuffles defaultOrder and logs a level-up event.
	 */
	public void nextLevel()
	{
		// Read before gameState.level++, so it follows the level just finished, and used as an
		// upper limit on cluster count. Example: after level 9 the limit is 4, so level 10 gets
		// words of at most 4 clusters.
		int wordLength = getMinWordLength();
		int selGroup = -1;
		int bestScore = Integer.MAX_VALUE;
		int numTries = 0;
		Board anagram = null;
		Board lastMatrix = null;

		//Try to see if we can find a random set of words in a category
		//The words should produce a good spider web lacing
		while ((numTries++ < 3) && anagram == null)
		{
			selGroup = 0;
			// Up to twice the group count of random picks. Example: with 20 groups, 40 picks are
			// tried, and if none has more than 12 eligible words, the last one picked is used
			// anyway.
			for (int i = 0; i< wordGroups.size() * 2; i++)
			{
				selGroup = (int) (Math.random() * wordGroups.size());
				int wordsForLength = 0;
				for (final int wordIndex : wordGroups.get(selGroup).wordIndices)
				{
					TextLine word = wordList.get(wordIndex);
					if (word.getClusterCount() <= wordLength)
						wordsForLength++;
				}

				if (wordsForLength > 12)
					break;
			}
			WordGroup group = wordGroups.get(selGroup);

			//Filter word list to get all eligible words
			ArrayList<TextLine> eligibleWords = new ArrayList<TextLine>();
			for (final int wordIndex : group.wordIndices)
			{
				TextLine word = wordList.get(wordIndex);
				if (word.getClusterCount() <= wordLength)
					eligibleWords.add(word);
			}

			int numMatrices = 200;
			bestScore = Integer.MAX_VALUE;
			for (int i = 0; i < numMatrices; i++)
			{
				Board am = new Board(eligibleWords);
				lastMatrix = am;
				// Width over height of the used area. Example: columns 0 to 5 and rows 0 to 4 give
				// 6 / 5 = 1.2, which is accepted. A later board replaces an accepted one only with
				// a strictly lower score.
				float a = (float) (am.maxColumn - am.minColumn + 1) / (float) (am.maxRow - am.minRow + 1);
				if (am.placements.size() >= 10 && am.placements.size() <= 15
						&& am.score < bestScore
						&& a >= 2.0 / 3.0 && a <= 1.5)
				{
					anagram = am;
					bestScore = am.score;
				}
			}

			if (anagram != null)
				break;
		}

		//No matrix fit perfectly, use the last one generated
		if (anagram == null)
			anagram = lastMatrix;


		gameState.level++;
		gameState.selectedGroup = selGroup;
		gameState.board = anagram;

		gameState.foundPairs.clear();
		gameState.savedIndices.clear();
		/* Pick a random first background, then cycle through them in order */
		int bkg = gameState.lastFoundIndex;

		// -1 means no background has been chosen yet. After that, backgrounds advance in order:
		// with 15 images, index 14 wraps to 0.
		if (bkg == -1)
			bkg = (int) (Math.random() * levelImages.length);
		else
			bkg = (bkg+1) % levelImages.length;
		gameState.lastFoundIndex = bkg;

		backgroundImage.setImageResource(levelImages[bkg]);

		Collections.shuffle(gameState.defaultOrder);

		// Drops GameView's selection from the previous board.
		gameView.clearLastSelection();

		Bundle params = new Bundle();
		// Logged after the increment, so it carries the new level number.
		params.putLong(FirebaseAnalytics.Param.LEVEL, gameState.level);
		analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, params);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Saving on every pause keeps the file current whenever the activity leaves the
		// foreground.
		saveGameState();
	}

	/**
	 * Returns 4 below level 10 or when there is no gameState, 5 for levels 10 to 19, 6 for 20 to
	 * 39 and 7 from 40 on.
	 */
	public int getMinWordLength()
	{
		int minLength = 4;

		if (gameState != null)
		{
			int l = gameState.level;
			if (l >= 10)
			{
				if (l < 20)
					minLength = 5;
				else if (l < 40)
					minLength = 6;
				else
					minLength = 7;
			}
		}

		return minLength;
	}

	public void logCurrencyEarned(int coinsDelta, String currencyName)
	{
		// Zero and negative amounts are not logged.
		if (coinsDelta <= 0)
			return;

		Bundle params = new Bundle();
		params.putDouble(FirebaseAnalytics.Param.VALUE, coinsDelta);
		params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, currencyName);
		analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, params);
	}

	public void saveGameState()
	{
		if (gameState == null)
			return;

		// Each save is written whole beside the last one and then replaces it, so a write that
		// fails or is cut off leaves the last save.
		try (FileOutputStream outFs = openFileOutput("GameState.new", Context.MODE_PRIVATE))
		{
			ObjectOutputStream outOs = new ObjectOutputStream(outFs);
			// restoreSelection is the counterpart to the commitSelection every load performs,
			// called against the same lists before the object is written.
			gameState.restoreSelection(wordList, wordGroups);

			outOs.writeObject(gameState);
			// The object stream is closed before the rename, so the whole object is on disk when
			// the file takes the name "GameState". Closing outFs again at the end of the try has
			// no further effect.
			outOs.close();
			new File(getFilesDir(), "GameState.new").renameTo(new File(getFilesDir(), "GameState"));
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}
}
