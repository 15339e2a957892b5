/*
 * Shows the score gained and the running total passed in the launching intent. When the total is
 * positive it logs it to analytics and, if an account is signed in, submits it to the word-score
 * leaderboard. It also offers leaderboard and share buttons. The share button reads the saved
 * GameProgress from the GameState file and decodes that level's image. It crops the image to a
 * square scaled to 1024 pixels and draws the board tiles, found letters, a title row, the level
 * number and the score onto it. The finished bitmap goes to the share dialog, whose outcome
 * arrives through callbackManager, which onActivityResult feeds.
 */
package valbetix.android.sinhalawordshuffle;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.lib.base.common.graphics.util.PaintUtils;

import c.b.f;
import c.b.l0.e;
import c.b.n0.c.t;
import c.c.b.b.d.m.n.p;
import c.c.b.b.d.o.m;
import c.c.b.b.h.c_2;
import c.c.b.b.h.d_2;
import c.c.b.b.l.g;
import c.c.b.b.l.i;
import c.c.b.b.l.s;
import c.c.b.b.l.u;
import c.c.b.b.l.x;
import c.c.b.b.l.y;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.Board;
import app.game.GameProgress;
import app.game.Point;
import app.game.ResultsLeaderboardLauncher;
import app.game.TextLine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.concurrent.Executor;

public class ResultsActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;
    /**
     * Read once in onCreate; null makes onCreate skip the leaderboard submission and makes the
     * highscore button show a sign-in toast.
     */
    public GoogleSignInAccount account;

    /**
     * Held in a field so the posted Runnable can size it once the share button has been laid out.
     */
    public Drawable shareIcon;
    /**
     * Assigned in onCreate just before the share dialog registers its callback with it;
     * onActivityResult casts it to e and hands it every result.
     */
    public f callbackManager;

    /**
     * Taken from the ScoreTotal extra; it stays 0 without extras, which skips submission and
     * analytics. It is also the number drawn into the share image.
     */
    public int totalScore = 0;

    /**
     * Every result is passed on whatever its request code, so the share dialog's registered
     * callback receives the outcome of the share it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((e)callbackManager).a(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_results);

        analytics = FirebaseAnalytics.getInstance(this);
        // The returned account is kept in account, and the rest of this class treats null as not
        // signed in.
        account = a.a.b.b.a_2.Z(this);

        /* Score and Total Texts */
        final TextView txtWordScore = findViewById(R.id.txt_word_score_increment);
        final TextView txtTotalScore = findViewById(R.id.txt_word_score_total);

        // Extras are optional: without them both texts keep their layout text, while totalScore
        // and coinCount stay 0.
        Bundle bundle = getIntent().getExtras();
        int coinCount = 0;
        if (bundle != null) {
            // Shown with a leading plus, e.g. a ScoreIncrement of 40 reads +40; a missing key
            // shows +0.
            txtWordScore.setText("+" + bundle.getInt("ScoreIncrement", 0));
            totalScore = bundle.getInt("ScoreTotal", 0);
            coinCount = bundle.getInt("CoinTotal", 0);
            txtTotalScore.setText("Total: " + totalScore);
        }

        // Only a positive total is submitted or logged, so a round ending on a total of 0 records
        // nothing anywhere.
        if (totalScore > 0) {
            if (account != null) {
                /* Submit the score to the leaderboard */
                d_2 leaderboardsClient = c_2.a(this, account);
                String leaderboardId = getString(R.string.leaderboard_word_score);
                // Widened to long for the submit call object built below.
                long score = totalScore;
                c.c.b.b.d.m.c_2 leaderboardsApi = (c.c.b.b.i.h.f) leaderboardsClient;
                c.c.b.b.i.h.h submitScoreCall = new c.c.b.b.i.h.h(leaderboardId, score);
                p.a_2 callBuilder = new p.a_2<>(null);
                callBuilder.a = new c.c.b.b.i.h.c_2(submitScoreCall);
                leaderboardsApi.c(1, callBuilder.a());
            }
            // Logged whether or not an account is signed in, carrying the coin total alongside the
            // score.
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putInt("score", totalScore);
            analyticsBundle.putInt("coins", coinCount);
            analytics.logEvent("post_score", analyticsBundle);
        }

		/* Done Button */
        Button btnNextLevel = findViewById(R.id.btn_next_level);
        btnNextLevel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing returns to the caller with the RESULT_OK already set at the end of
                // onCreate.
                finish();
            }

        });

        Button btnHighscore = findViewById(R.id.btn_highscores);
        btnHighscore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (account != null) {
                    d_2 leaderboardsClient = c_2.a(ResultsActivity.this, account);
                    String leaderboardId = getString(R.string.leaderboard_word_score);
                    // The returned task yields the leaderboard's intent;
                    // ResultsLeaderboardLauncher, registered below as its listener, receives that
                    // intent.
                    g<Intent> intentTask = ((c.c.b.b.i.h.f) leaderboardsClient).e(leaderboardId);
                    ResultsLeaderboardLauncher launcher = new ResultsLeaderboardLauncher(ResultsActivity.this);
                    /* Register the launcher as success listener on the main thread executor */
                    x taskImpl = (x) intentTask;
                    // The launcher is queued on the task's listener list with this executor, and
                    // g() is then called on the task after queuing.
                    Executor executor = i.a;
                    u listenerQueue = taskImpl.b;
                    y.a(executor);
                    listenerQueue.b(new s<>(executor, launcher));
                    taskImpl.g();
                } else {
                    Toast.makeText(ResultsActivity.this, "Please sign in to view global highscores.", Toast.LENGTH_SHORT).show();
                }
            }

        });

        /* Facebook share */
        final c.b.n0.d.a_2 shareDialog = new c.b.n0.d.a_2(this);
        callbackManager = new e();
        // Only the third callback method acts, showing a connection toast on error; success and
        // cancel do nothing on this screen.
        shareDialog.c(callbackManager,
                new c.b.g() {
                    @Override
                    public void a(Object result) {
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void c(c.b.i error) {
                        Toast.makeText(getApplicationContext(), "Failed to share content. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                });

        final Button btnShare = findViewById(R.id.btn_share_score);

        Resources res = getResources();
        // API 21 and later use the overload that takes a theme, given null here; older versions
        // fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) shareIcon = res.getDrawable(R.drawable.facebook, null);
        else shareIcon = res.getDrawable(R.drawable.facebook);

        // Posted so it runs after layout, when getHeight returns the real height. The icon is 60%
        // of it, e.g. a 100-pixel button gets a 60 by 60 icon.
        btnShare.post(new Runnable() {
            @Override
            public void run() {
                shareIcon.setBounds(0, 0, (int) (btnShare.getHeight() * 0.6), (int) (btnShare.getHeight() * 0.6));
                btnShare.setCompoundDrawables(shareIcon, null, null, null);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the image only when the class check on t passes; otherwise a long toast
                // asks for the Facebook app.
                if (c.b.n0.d.a_2.g(t.class)) {

                    Bitmap final_image = null;
                    GameProgress gameProgress;
                    // A missing file, an IO error or an unknown class all leave gameProgress null,
                    // so no image is built and the click shares nothing.
                    try {
                        File file = new File(getFilesDir(), "GameState");
                        if (file.exists()) {
                            try (FileInputStream fileStream = new FileInputStream(file);
                                 ObjectInputStream objectStream = new ObjectInputStream(fileStream)) {
                                gameProgress = (GameProgress) objectStream.readObject();
                            }
                        } else {
                            gameProgress = null;
                        }
                    } catch (IOException | ClassNotFoundException ex) {
                        ex.printStackTrace();
                        gameProgress = null;
                    }
                    if (gameProgress != null) {
                        Resources resources = getResources();
						
						/* Load level image */
                        Bitmap sourceImage = BitmapFactory.decodeResource(resources, GameActivity.levelImages[gameProgress.lastFoundIndex]);

						/* Scale and crop the image */
                        int max_final_image_size = 1024;
                        // Crops a centred square as wide as the image. For 768 by 1024: top_crop
                        // 256, scale 1024/768 = 1.333, and the 768 by 768 region starting at y 128
                        // becomes 1024 by 1024. The image must be at least as tall as it is wide
                        // for the offset to be non-negative.
                        float square_size_of_level_image = sourceImage.getWidth();
                        float top_crop = sourceImage.getHeight() - square_size_of_level_image;
                        float scale_of_level_image = max_final_image_size / square_size_of_level_image;
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale_of_level_image, scale_of_level_image);
                        final_image = Bitmap.createBitmap(sourceImage, 0, (int) (top_crop * 0.5), sourceImage.getWidth(), sourceImage.getWidth(), matrix, true);

						/* Sketch word links */
                        Canvas c = new Canvas(final_image);
                        // The canvas wraps final_image itself, so every drawing step below changes
                        // the bitmap that is shared.
                        Board board = gameProgress.board;
                        // Both bounds are inclusive, e.g. minColumn -2 and maxColumn 3 give 6
                        // columns.
                        int columnCount = board.maxColumn - board.minColumn + 1;
                        int rowCount = board.maxRow - board.minRow + 1;
                        // For 6 columns and 5 rows: padding 40.96 (cast to 40), aux space 204,
                        // column width (1024 - 80) / 6 = 157, row height (1024 - 204 - 40) / 5 =
                        // 156.
                        float padding = max_final_image_size * 0.04f;
                        int extraScreenSpaceForAux = (int) (max_final_image_size * 0.2f);
                        int screenColumnWidth = (int) ((max_final_image_size - (int) padding * 2) / (float) columnCount);
                        int screenRowHeight = (int) ((max_final_image_size - extraScreenSpaceForAux - (int) padding) / (float) rowCount);
                        int tileSize = Math.min(screenColumnWidth, screenRowHeight);
                        // Caps tiles at 102 pixels, so the example's 156 becomes 102, giving text
                        // size 51 and corner radius 20.4.
                        tileSize = Math.min(tileSize, (int) (max_final_image_size * 0.1f));
                        float txtSize = tileSize * 0.5f;
                        Paint[] paints = PaintUtils.createPaints(getResources().getColor(R.color.tile_light),
                                Color.DKGRAY,
                                Color.DKGRAY,
                                getResources().getColor(R.color.tile_highlight),
                                Color.DKGRAY,
                                Color.DKGRAY,
                                txtSize);
                        float radius = 0.2f;
                        radius *= tileSize;
                        Rect bounds = new Rect();
                        String letter = "ස";
                        // exactCenterY of a glyph is negative because the glyph sits above the
                        // baseline. Subtracting it from the tile centre in drawText centres the
                        // letter vertically.
                        paints[2].getTextBounds(letter, 0, letter.length(), bounds);
                        float letterYOffset = bounds.exactCenterY();
                        // Centres the board horizontally: 6 tiles of 102 give left = (1024 - 612)
                        // / 2 = 206.
                        int left = (max_final_image_size - columnCount * tileSize) / 2;
                        // Shifts the origins so that column minColumn starts at left and row
                        // minRow starts at the bottom of the top 204-pixel band. With minColumn
                        // -2, originLeft = 206 + 204 = 410.
                        int originLeft = left + (int) (-board.minColumn * tileSize);
                        int originTop = extraScreenSpaceForAux - board.minRow * tileSize;
                        for (Board.WordLink wordLink : gameProgress.board.placements) {
                            TextLine line = gameProgress.board.words.get(wordLink.wordIndex);
                            boolean vertical = wordLink.vertical;
                            // When vertical, c2 advances by one per cluster; otherwise r2 does. c2
                            // starts at wordLink.row and is used as the x index, and r2 starts at
                            // wordLink.column and is used as the y index.
                            int colDelta = vertical ? 1 : 0;
                            int rowDelta = vertical ? 0 : 1;
                            for (int i = 0; i < line.getClusterCount(); i++) {
                                int c2 = wordLink.row + i * colDelta;
                                int r2 = wordLink.column + i * rowDelta;
                                RectF rect2 = new RectF(
                                        originLeft + (int) (c2 * tileSize),
                                        originTop + (int) (r2 * tileSize),
                                        originLeft + (int) ((c2 + 1) * tileSize),
                                        originTop + (int) ((r2 + 1) * tileSize)
                                );
                                // The same rounded rectangle is drawn with paints[0] and then
                                // paints[1], so the second paint lies over the first.
                                c.drawRoundRect(rect2, radius, radius, paints[0]);
                                c.drawRoundRect(rect2, radius, radius, paints[1]);

                                // Only cells whose (c2, r2) point matches an entry of foundPairs
                                // get their cluster drawn; the rest stay as blank tiles.
                                if (gameProgress.foundPairs.contains(new Point(c2, r2))) {
                                    c.drawText(line.getCluster(i).toString(), rect2.left + 0.5f * tileSize, rect2.top + 0.5f * tileSize - letterYOffset, paints[2]);
                                }
                            }
                        }

						/* Sketch title letters */
                        Typeface appFont = ResourcesCompat.getFont(ResultsActivity.this, R.font.sinhala_seth_prod);
                        String[] titleLetters = new String[]{"ප", "ද", "පෙ", "ර", "ළි", "ය"};
                        // Title tiles are (int) 61.44 = 61 pixels with a radius of 12.2, smaller
                        // than board tiles.
                        int letterSize = (int) (max_final_image_size * 0.06f);
                        radius = 0.2f;
                        radius *= letterSize;
                        // The text size here is padding, 40.96, rather than a fraction of the tile
                        // size.
                        paints = PaintUtils.createPaints(getResources().getColor(R.color.tile_translucent60_light),
                                Color.DKGRAY,
                                Color.DKGRAY,
                                getResources().getColor(R.color.tile_translucent60_light),
                                Color.DKGRAY,
                                Color.DKGRAY,
                                padding);
                        // The app font is set on paints[2], which draws the letters, and on
                        // paints[5]. The offset is re-measured after this because the font changes
                        // the bounds.
                        paints[2].setTypeface(appFont);
                        paints[5].setTypeface(appFont);
                        bounds = new Rect();
                        paints[2].getTextBounds(letter, 0, letter.length(), bounds);
                        letterYOffset = bounds.exactCenterY();
                        // Centres tile i at i * 61 + 81 and at y 81.6 (0.4 of 204), so the first
                        // tile spans x 50.5 to 111.5.
                        float firstLetterX = (int) (max_final_image_size * 0.08f);
                        float yOffset = 0.4f * extraScreenSpaceForAux;
                        for (int i = 0; i < titleLetters.length; i++) {
                            float halfLetterSize = letterSize * 0.5f;
                            RectF rect = new RectF(
                                    (i - 0.5f) * letterSize + firstLetterX,
                                    yOffset - halfLetterSize,
                                    (i + 0.5f) * letterSize + firstLetterX,
                                    yOffset + halfLetterSize
                            );
                            c.drawRoundRect(rect, radius, radius, paints[0]);
                            c.drawRoundRect(rect, radius, radius, paints[1]);
                            c.drawText(titleLetters[i], i * letterSize + firstLetterX, yOffset - letterYOffset, paints[2]);
                        }

                        String levelText = "Level " + gameProgress.getLevel();
                        // Lines up the level text's left edge with the left edge of the first
                        // title tile, x 50.5.
                        float levelTextRefX = firstLetterX - 0.5f * letterSize;

                        Typeface bubbleFont = ResourcesCompat.getFont(ResultsActivity.this, R.font.cutive);
                        bubbleFont = Typeface.create(bubbleFont, Typeface.BOLD);
                        float levelSize = max_final_image_size * 0.03f;
                        Paint paint = new Paint();
                        paint.setColor(0xFFFFFFFF);
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setStrokeWidth(2);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTextSize(levelSize);
                        paint.setTypeface(bubbleFont);
                        // Each text is drawn twice, filled and then stroked in dark grey, giving
                        // outlined lettering.
                        Paint textStroke = new Paint(paint);
                        textStroke.setColor(Color.DKGRAY);
                        textStroke.setStyle(Paint.Style.STROKE);

                        bounds = new Rect();
                        paint.getTextBounds("L", 0, 1, bounds);
                        letterYOffset = bounds.exactCenterY();
                        // Centres the level text on y 142.8, which is 0.7 of the 204-pixel band.
                        float levelTextRefY = 0.7f * extraScreenSpaceForAux - letterYOffset;
                        c.drawText(levelText, levelTextRefX, levelTextRefY, paint);
                        c.drawText(levelText, levelTextRefX, levelTextRefY, textStroke);

                        Paint scorePaint = new Paint(paint);
                        scorePaint.setColor(getResources().getColor(R.color.score_highlight_text));
                        // Right alignment pins the score's end at 1024 - 40 = 984, matching the
                        // right padding. The score is centred on y 112.2.
                        scorePaint.setTextAlign(Paint.Align.RIGHT);
                        scorePaint.setTextSize(max_final_image_size * 0.07f);
                        Paint scoreStroke = new Paint(scorePaint);
                        scoreStroke.setColor(Color.DKGRAY);
                        scoreStroke.setStyle(Paint.Style.STROKE);

                        bounds = new Rect();
                        scorePaint.getTextBounds("0", 0, 1, bounds);
                        float scoreBaseline = 0.55f * extraScreenSpaceForAux - bounds.exactCenterY();
                        c.drawText(String.valueOf(totalScore), max_final_image_size - (int) padding, scoreBaseline, scorePaint);
                        c.drawText(String.valueOf(totalScore), max_final_image_size - (int) padding, scoreBaseline, scoreStroke);

                        // The score paints are reused at the level size for a Score label centred
                        // on y 51 above the number.
                        scorePaint.setTextSize(levelSize);
                        scoreStroke.setTextSize(levelSize);
                        bounds = new Rect();
                        scorePaint.getTextBounds("W", 0, 1, bounds);
                        float label_baseline = 0.25f * extraScreenSpaceForAux - bounds.exactCenterY();
                        c.drawText("Score", max_final_image_size - (int) padding, label_baseline, scorePaint);
                        c.drawText("Score", max_final_image_size - (int) padding, label_baseline, scoreStroke);

                    }
                    // final_image stays null when no progress was read; then the click ends
                    // without sharing.
                    if (final_image != null) {

                        c.b.n0.c.s.b_2 photoBuilder = new c.b.n0.c.s.b_2();
                        photoBuilder.b = final_image;
                        c.b.n0.c.s photo = photoBuilder.a();

                        t.b_2 facebookShareBuilder = new t.b_2();
                        List<c.b.n0.c.s> photos = facebookShareBuilder.g;
                        // The photo is passed through a second builder's b before being added to
                        // the content's photo list.
                        c.b.n0.c.s.b_2 copyBuilder = new c.b.n0.c.s.b_2();
                        copyBuilder.b(photo);
                        photos.add(copyBuilder.a());

                        c.b.n0.c.e.b_2 hashtagBuilder = new c.b.n0.c.e.b_2();
                        hashtagBuilder.a = "#පදපෙරළිය";
                        facebookShareBuilder.f = hashtagBuilder.a();

                        // The share content is built from the builder holding the photo and the
                        // hashtag, then passed to the dialog's d method.
                        t shareContent = new t(facebookShareBuilder, null);
                        shareDialog.d(shareContent);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Failed to share content. Please make sure you have the Facebook app installed.", Toast.LENGTH_LONG).show();
                }
            }

        });

        // Set during onCreate so the caller receives RESULT_OK however the screen closes,
        // including by Back.
        setResult(RESULT_OK);
    }

}
