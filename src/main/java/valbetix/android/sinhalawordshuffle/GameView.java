/*
 * Runs one puzzle level on a SurfaceView: it lays out a crossword-style board of word placements
 * and a six-tile letter wheel, draws them with the buttons and animations in onDraw, and turns
 * touches into words. A drag over the wheel builds currentWord from cluster strings. On release
 * the word is checked first against the board's placements, which fills session.foundPairs and
 * solvedIndices, and then against the level's bonus words, which fills session.savedIndices.
 * Tapping solved cells opens a thesaurus screen for up to two crossing words, and completing every
 * placement starts timed Handler callbacks that credit coins and score and open the results
 * screen. session and the word lists are public fields assigned from outside, and surfaceCreated
 * must run before layout and touch handling because it builds the wheel, buttons, paints and
 * bitmaps they use.
 */
package valbetix.android.sinhalawordshuffle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.res.ResourcesCompat;

import app.lib.base.common.graphics.util.PaintUtils;

import app.game.AnimatedLabel;
import app.game.BonusWordsButton;
import app.game.Board;
import app.game.CoinParticle;
import app.game.ColorSetter;
import app.game.GameProgress;
import app.game.HintButton;
import app.game.LabelWobbleThread;
import app.game.LevelCounter;
import app.game.Point;
import app.game.RedrawThread;
import app.game.ShuffleButton;
import app.game.TextLine;
import app.game.Wheel;
import app.game.WordGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Surface view that renders the crossword board, the letter wheel and the
 * buttons in onDraw, and handles the touch input for all of them.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Drives repeated redraws; a new one is created in surfaceChanged and stopped through its
     * running flag in surfaceDestroyed.
     */
    public RedrawThread renderThread;

    //save a convenience reference for the Activity managing this view
    public GameActivity activity;

    //user's status on the level
    public GameProgress session;

    //word groups of every level and the full word list
    public List<WordGroup> levelList;
    public List<TextLine> wordList;

    //wheel panel contains the letter tiles
    public Wheel letterWheel;

    //word tip tools and counters
    public ShuffleButton shuffleButton;
    public BonusWordsButton coinCounter;
    public LevelCounter storeButton;
    public HintButton hintButton;
    /**
     * Both set in layoutBoard: cornerRadius is 20% of tileSize, and textBaselineOffset is the
     * vertical centre of a sample glyph's bounds, subtracted from a cell's middle so drawText puts
     * the letter at the centre.
     */
    public float cornerRadius, textBaselineOffset;
    /**
     * Screen position of board cell (0, 0); a cell (row, column) is drawn at boardX + tileSize *
     * row, boardY + tileSize * column, so these can be negative when the board's minimum indices
     * are above zero.
     */
    public int boardX, boardY;
    /**
     * Surface size read in surfaceCreated; the layout fractions used throughout are taken from
     * these.
     */
    public int viewWidth, viewHeight;

    /**
     * Side of one board cell in pixels, chosen in layoutBoard.
     */
    public int tileSize;

    /**
     * Built in layoutBoard; onDraw uses entries 0 and 1 for a cell's rounded rect and 2 for its
     * letter, and 3 to 5 the same way for a highlighted word.
     */
    public Paint[] tilePaints;

    /**
     * Indices into session.board.placements whose every cell is in session.foundPairs; rebuilt by
     * findSolvedWords and extended when a new board word is typed.
     */
    public List<Integer> solvedIndices= new ArrayList<>();

    /**
     * Cluster labels flying from the wheel title to the board or the bonus counter, or one
     * wobbling miss; cleared on each new touch and by delayed callbacks.
     */
    public List<AnimatedLabel> floatingTexts = new ArrayList<>();
    /**
     * Copies of the wheel's outline and title paints, handed to every AnimatedLabel.
     */
    public Paint[] textPaints = new Paint[2];
    /**
     * Word indices into session.board.words, not placement indices, of up to two solved words
     * under the finger at ACTION_DOWN, -1 where none; kept only while the finger stays over the
     * same cells.
     */
    public int[] selectedTiles;
    /**
     * Placement index drawn in highlight colours after an already-solved word is typed again; -1
     * means none.
     */
    public int highlightedWord= -1;
    /**
     * elapsedRealtime of that repeat; onDraw drops the highlight once 750 ms have passed.
     */
    public long lastTapTime;
    /**
     * Each decoded and scaled in surfaceCreated to a square 6% of the view width.
     */
    public Bitmap goldCoin10, goldCoin20, cursorHand;
    public boolean animating= false;
    /**
     * Coins currently in flight; drawn in onDraw and emptied by the reward callbacks.
     */
    public List<CoinParticle> coinAnimations= new ArrayList<>();
    /**
     * Pointer image used for the one-time hints; drawn only while showCursor is true.
     */
    public CoinParticle cursorAnimation= null;
    public Vibrator vibrator;
    public boolean showCursor= false;

    //flies coins from the solved words to the store button, then opens the results
    public void animateCoinRewards() {
        // Only a call made when every placement is solved gets past this check, so calling it
        // after each correct word does nothing until the last one.
        if (solvedIndices.size() != session.board.placements.size()) {
            return;
        }
        // Target puts the coin bitmap's centre at the centre of the store button's coin icon.
        float toX= storeButton.iconLeft + goldCoin10.getWidth() / 2.0f;
        float toY= storeButton.iconY + goldCoin10.getHeight() / 2.0f;
        for (int i = 0; i < session.board.placements.size(); i++) {
            Board.WordLink wordLink = session.board.placements.get(i);
            TextLine textBlock = session.board.words.get(wordLink.wordIndex);
            // dr and dc step along a placement: vertical words advance the first index, others the
            // second.
            int dr = wordLink.vertical? 1: 0;
            int dc = wordLink.vertical? 0: 1;
            // With the zero factor, fromTileX equals wordLink.row and fromTileY equals
            // wordLink.column, so each coin starts at its word's first cell.
            float fromTileX= wordLink.row + 0.0f * (textBlock.getClusterCount() - 1) * dr / 2.0f;
            float fromTileY= wordLink.column + 0.0f * (textBlock.getClusterCount() - 1) * dc / 2.0f;
            float fromX = boardX + tileSize * fromTileX;
            float fromY = boardY + tileSize * fromTileY;
            // One coin per placement, lifted half a tile and then sent to the store icon, with a
            // 10 ms stagger per index so they leave one after another.
            coinAnimations.add(new CoinParticle(goldCoin10, fromX, fromY));
            coinAnimations.get(coinAnimations.size() - 1)
                    .animate(new float[]{fromX, toX}, new float[]{fromY - 0.50f * tileSize, toY},
                            new int[]{500, 800}, new int[]{i* 10, 0});
        }
        // Covers the 500 + 800 ms of motion, the largest stagger and some slack; for example 6
        // placements give 1400 + 60 = 1460 ms.
        final int animationDelay= 1400 + 10 * session.board.placements.size();
        Handler h= new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By now the board coins have landed; 10 coins are credited per placement, e.g. 6
                // words add 60 to session.timeLimit, which this class uses as the coin balance (it
                // is sent as CoinTotal and CoinCount).
                floatingTexts.clear();
                //add each animated coin reward to user's balance
                session.timeLimit+= 10 * session.board.placements.size();
                coinAnimations.clear();
                // Laid out again after each credit, since onDraw draws its label beside the coin
                // icon and the balance has changed.
                storeButton.layout();

                float toX= storeButton.iconLeft + goldCoin10.getWidth() / 2.0f;
                float toY= storeButton.iconY + goldCoin10.getHeight() / 2.0f;
                // Second wave: one coin per found bonus word, starting near the bonus counter at
                // 85% width and each half a tile higher than the one before.
                for (int i = 0; i < session.savedIndices.size(); i++) {
                    float fromX= viewWidth * 0.85f, fromY = viewHeight * 0.60f - viewWidth * 0.05f
                                                            - (tileSize * 0.5f) * i;
                    coinAnimations.add(new CoinParticle(goldCoin10, fromX, fromY));
                    coinAnimations.get(coinAnimations.size()-1)
                            .animate(new float[]{fromX, toX}, new float[]{fromY - 0.5f * tileSize, toY},
                                    new int[]{500, 800}, new int[]{i * 10, 0});
                }
            }
        }, animationDelay);

        // With no bonus words the results screen follows 100 ms after the first wave; otherwise
        // the second wave gets the same allowance, e.g. 6 placements and 2 bonus words give 1460 +
        // 1420 = 2880 ms before the summary.
        final int animationDelay2= session.savedIndices.isEmpty() ? 100 : 1400 + 10 * session.savedIndices.size();
        //credit the bonus coins, then go to Results Activity and show the summary
        //of user's performance on this level
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //add each animated coin reward to user's balance
                session.timeLimit+= 10 * session.savedIndices.size();
                coinAnimations.clear();
                storeButton.layout();

                // Score grows by one per board word and one per bonus word, e.g. 6 + 2 = 8, and
                // that increment is shown on the results screen.
                int scoreIncrement= solvedIndices.size() + session.savedIndices.size();
                session.score+= scoreIncrement;

               //launch the Results activity to display progress record
                Intent intent= new Intent(getContext().getApplicationContext(), ResultsActivity.class);
                Bundle b= new Bundle();
                b.putInt("ScoreIncrement", scoreIncrement);
                b.putInt("ScoreTotal", session.score);
                b.putInt("CoinTotal", session.timeLimit);
                intent.putExtras(b);
                // Board and bonus coins are logged separately, 10 per word, matching the two
                // credits made above.
                activity.logCurrencyEarned(10* solvedIndices.size(), "CoinCrossword");
                activity.logCurrencyEarned(10* session.savedIndices.size(), "CoinBonus");
                // Request code 1108 differs from the 1109 used for the store in onTouchEvent, so
                // the two screens' results can be told apart.
                activity.startActivityForResult(intent, 1108);
            }
        }, animationDelay + animationDelay2);

        // Cleared at once, before either callback runs, so the wheel title empties while the coins
        // fly.
        letterWheel.currentWord= "";
        letterWheel.pressedIndices.clear();
    }

    //places the board into a focused position on the screen
    public void layoutBoard() {
        // Nothing to lay out until a session with a board exists; surfaceCreated calls this
        // whether or not one is set.
        if (session == null || session.board == null) {
            return;
        }

        WordGroup pack = levelList.get(session.selectedGroup);
        // Board extent in cells from the inclusive min and max indices; e.g. columns 2 to 7 give
        // 6.
        int nHorizontal = session.board.maxColumn - session.board.minColumn + 1;
        int nVertical = session.board.maxRow - session.board.minRow + 1;
        int margin = (int)(0.1f * viewHeight), side= (int)(0.1f * viewWidth);

        // Smallest of three limits: width less a 2.5% margin each side split by columns, 54% of
        // height less the top margin split by rows, and 10% of width. On 1080 by 1920 with 6 by 5
        // cells: 1026 / 6 = 171, 844 / 5 = 168, cap 108, so tileSize is 108.
        tileSize = Math.min((int)((float)(viewWidth - (int)(0.025f * viewWidth) * 2) / nHorizontal),
                            (int)((0.54f * viewHeight - margin) / nVertical));
        tileSize= Math.min(tileSize, side);
        cornerRadius= 0.2f * tileSize;

        // Letter text size is half a cell, so it scales with tileSize on every layout.
        tilePaints= PaintUtils.createPaints(
                 //normal
                 getContext().getResources().getColor(R.color.tile_light), 0xff444444,
                 0xff444444,
                 //highlighted
                 getContext().getResources().getColor(R.color.tile_highlight),
                 0xff444444, 0xff444444, 0.5f * tileSize);

        // Spare width after the columns; half of it on each side centres the board, e.g. 1080 -
        // 648 = 432 gives 216.
        int centering= viewWidth - tileSize * nHorizontal;
        Rect bounds= new Rect();
        // Bounds of one sample glyph; exactCenterY is negative for a glyph above the baseline, so
        // subtracting it moves the baseline down to centre letters.
        tilePaints[2].getTextBounds("\u0dc3", 0, 1, bounds);
        textBaselineOffset= bounds.exactCenterY();

        // Shifting by the minimum indices puts the first used cell at the centred left edge and at
        // the top margin.
        boardX= centering/2 - session.board.minColumn * tileSize;
        boardY = margin - session.board.minRow * tileSize;

        //set up the letter wheel
        letterWheel.currentGroup = pack;
        letterWheel.order= session.defaultOrder;

        //place the letters around the wheel
        for(int i= 0; i < 6; i++) {
            int j= letterWheel.order.get(i);
            double theta = Math.PI * 0.5 + j * (Math.PI / 3);
            letterWheel.tiles[i].centerX = letterWheel.tileCenterX + (float) (letterWheel.tileRadius * Math.cos(theta));
            letterWheel.tiles[i].centerY = letterWheel.tileCenterY + (float) (letterWheel.tileRadius * Math.sin(theta));
            letterWheel.tiles[i].setLabel(letterWheel.currentGroup.clusters.get(i).toString());
        }
        // Input and animations from the previous board are dropped before the new one is shown.
        letterWheel.currentWord= "";
        letterWheel.pressedIndices.clear();

        floatingTexts.clear();
        // Bonus counter shows how many bonus words this session has already found.
        coinCounter.setLabel(String.valueOf(coinCounter.gameView.session.savedIndices.size()));
        coinAnimations.clear();
        solvedIndices.clear();
        // Rebuilt from foundPairs, since a session can arrive with some words already found.
        findSolvedWords();

        // A board that is already complete moves straight on to the next level and is saved.
        if (solvedIndices.size() == session.board.placements.size()) {
            activity.nextLevel();
            activity.saveGameState();
        }
    }

    /**
     * Recomputes solvedIndices from scratch: a placement counts as solved when each of its cells
     * is in session.foundPairs, so a cell found through a crossing word also counts. Indices are
     * added in ascending placement order.
     */
    public void findSolvedWords() {
        solvedIndices.clear();
        Board board= session.board;
        for(int k= 0; k < board.placements.size(); k++) {
            Board.WordLink wordLink = board.placements.get(k);
            TextLine textBlock = board.words.get(wordLink.wordIndex);
            int dr = wordLink.vertical? 1: 0;
            int dc = wordLink.vertical? 0: 1;
            boolean solved= true;
            for(int i= 0; i < textBlock.getClusterCount(); i++) {
                // &= keeps scanning every cell but a single missing cell leaves solved false.
                solved&= session.foundPairs.contains(new Point(wordLink.row + i * dr, wordLink.column + i * dc));
            }
            if (solved) {
                solvedIndices.add(k);
            }
        }
    }

    /**
     * Hit-tests only solved placements and returns the word indices of up to two whose cell
     * rectangle contains (x, y), such as two words crossing at one cell; {-1, -1} when nothing is
     * hit. Edges are inclusive, so a point on a shared border can match neighbouring cells.
     */
    public int[] tileAt(float x, float y) {
        int [] selected= {-1, -1};
        for(int k: solvedIndices) {
            Board.WordLink wordLink = session.board.placements.get(k);
            TextLine textBlock = session.board.words.get(wordLink.wordIndex);
            int dr = wordLink.vertical ? 1 : 0;
            int dc = wordLink.vertical ? 0 : 1;
            for (int i = 0; i < textBlock.getClusterCount(); i++) {
                int tileX = wordLink.row + i * dr, tileY = wordLink.column + i * dc;
                float left = boardX + tileSize * tileX, top = boardY + tileSize * tileY;
                float right = left + tileSize, bottom = top + tileSize;
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    // First hit fills slot 0 and a later one slot 1; break leaves only this
                    // placement's cells, so a later placement can still overwrite slot 1.
                    if (selected[0] != -1) {
                        selected[1]= wordLink.wordIndex;
                        break;
                    }
                    else {
                        selected[0] = wordLink.wordIndex;
                    }
                }
            }
        }
        return selected;
    }

    //sizes the controls to the surface and lays out the board
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The view has its size here, so every control is sized from it; S, 6% of width, is the
        // base unit, e.g. 64.8 px on a 1080-px-wide view.
        viewWidth= getWidth();
        viewHeight= getHeight();
        Typeface b= Typeface.create(ResourcesCompat.getFont(getContext(), R.font.cutive),Typeface.BOLD);
        float S = 0.06f * viewWidth;
        // Shared by the shuffle and hint buttons: entries 0 to 2 normal, 3 to 5 pressed, with the
        // bold font on both text paints.
        Paint[] p= PaintUtils.createPaints(
                //normal
                0xffcccccc, 0xff444444, 0xff444444,
                //highlighted
                0xff444444, 0xffcccccc, 0xffcccccc, S);
        p[2].setTypeface(b);
        p[5].setTypeface(b);
        // A second, identical set goes to the bonus counter alone, whose paints[0] is recoloured
        // for a repeated bonus word, so the shuffle and hint buttons share no paint objects with
        // it.
        Paint[] p2= PaintUtils.createPaints(
                //normal
                0xffcccccc, 0xff444444, 0xff444444,
                //highlighted
                0xff444444, 0xffcccccc, 0xffcccccc, S);
        p2[2].setTypeface(b);
        p2[5].setTypeface(b);

        letterWheel = new Wheel(this);
        // Shuffle at left and bonus counter at right, both at 60% height; hint sits 2.5 S below
        // the counter.
        shuffleButton= new ShuffleButton(this, viewWidth * 0.1f, viewHeight * 0.60f, S, p);
        coinCounter= new BonusWordsButton(this, viewWidth * 0.9f, viewHeight * 0.60f, S, p2);
        hintButton= new HintButton(this, viewWidth * 0.9f, viewHeight * 0.60f + S * 2.5f, S, p);
        storeButton= new LevelCounter(this);

        // Copies rather than the wheel's own paints, since their sizes are reset before each
        // release check and the labels are given a different target size.
        textPaints[0] = new Paint(letterWheel.outlinePaint);
        textPaints[1]= new Paint(letterWheel.titlePaint);

        goldCoin10= BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_10);
        int coinSize= (int)(0.06f * viewWidth);
        goldCoin10= Bitmap.createScaledBitmap(goldCoin10, coinSize, coinSize, true);
        goldCoin20= BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_20);
        goldCoin20= Bitmap.createScaledBitmap(goldCoin20, coinSize, coinSize, true);
        cursorHand= BitmapFactory.decodeResource(getResources(), R.drawable.cursor_hand);
        cursorHand= Bitmap.createScaledBitmap(cursorHand, coinSize, coinSize, true);
        // One pointer animation serves both hints; its start position is set just before each run.
        cursorAnimation= new CoinParticle(cursorHand, 0, 0);

        // Needs the wheel and counter built above; it returns at once while no session or board is
        // set.
        layoutBoard();
    }

    //stops the render thread
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Clearing running lets the render loop end, and join blocks until it has, before the
        // surface goes away; an interrupt only stops the wait.
        if (renderThread!=null && renderThread.running) {
            renderThread.running= false;
            try {
                renderThread.join();
            }
            catch (InterruptedException ie) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A Java Thread cannot be started twice, so a fresh RedrawThread is made whenever none is
        // running, such as after surfaceDestroyed.
        if (renderThread==null || !renderThread.running) {
            renderThread = new RedrawThread(this);
            renderThread.start();
        }
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // SurfaceView skips drawing by default, so without this onDraw would not be called.
        setWillNotDraw(false);
        vibrator = (Vibrator) context.getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
    }

    //what the last touch selected belongs to the old board
    public void clearLastSelection() {
        // -1 in both slots is the same no-tile result tileAt returns, so a later release opens
        // nothing.
        selectedTiles= new int[]{-1, -1};
        highlightedWord= -1;
    }

    /**
     * Must be set before a word is released or a board completes, since those paths read
     * activity.prefs and call its methods.
     */
    public void setActivity(GameActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw until a session is assigned.
        if (session == null) {
            return;
        }

        if (session.board != null) {
            // Each placement draws its own cells, so a cell shared by crossing words is drawn once
            // per word; letters appear only in cells recorded in foundPairs.
            for (Board.WordLink wordLink : session.board.placements) {
                TextLine textBlock = session.board.words.get(wordLink.wordIndex);
                int dr = wordLink.vertical ? 1 : 0;
                int dc = wordLink.vertical ? 0 : 1;
                for (int i = 0; i < textBlock.getClusterCount(); i++) {
                    int tileX = wordLink.row + i * dr, tileY = wordLink.column + i * dc;
                    RectF rect = new RectF(boardX + tileX * tileSize, boardY + tileY * tileSize,
                            boardX + tileX * tileSize + tileSize, boardY + tileY * tileSize + tileSize);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tilePaints[ 0 ]);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tilePaints[ 1 ]);
                    if (session.foundPairs.contains(new Point(tileX, tileY))) {
                        float centerX = boardX + tileX * tileSize + 0.5f * tileSize;
                        float centerY = boardY + tileY * tileSize + 0.5f * tileSize - textBaselineOffset;
                        canvas.drawText(textBlock.getCluster(i).toString(), centerX, centerY, tilePaints[ 2 ]);
                    }
                }
            }

            // Redraws the repeated word in paints 3 to 5 over the normal cells, always with its
            // letters.
            if (highlightedWord != -1) {
                Board.WordLink wordLink = session.board.placements.get(highlightedWord);
                TextLine textBlock = session.board.words.get(wordLink.wordIndex);
                int dr = wordLink.vertical ? 1 : 0;
                int dc = wordLink.vertical ? 0 : 1;
                for (int i = 0; i < textBlock.getClusterCount(); i++) {
                    int tileX = wordLink.row + i * dr, tileY = wordLink.column + i * dc;
                    RectF rect = new RectF(boardX + tileX * tileSize, boardY + tileY * tileSize,
                            boardX + tileX * tileSize + tileSize, boardY + tileY * tileSize + tileSize);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tilePaints[ 3 ]);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tilePaints[ 4 ]);
                    float centerX = boardX + tileX * tileSize + 0.5f * tileSize;
                    float centerY = boardY + tileY * tileSize + 0.5f * tileSize - textBaselineOffset;
                    canvas.drawText(textBlock.getCluster(i).toString(), centerX, centerY, tilePaints[ 5 ]);
                }
                // The highlight expires in the draw pass: typed again at time t, it is cleared on
                // the first frame after t + 750 ms.
                if (SystemClock.elapsedRealtime() - lastTapTime > 750) {
                    highlightedWord = -1;
                }
            }
        }

        Wheel panel= letterWheel;
        // Lines join the selected tiles in drag order, then run from the last one to the finger
        // position that onTouchEvent stores in panel.centerX and centerY.
        if (panel.selectedIndices.size() > 0) {
            for (int i = 0; i < panel.selectedIndices.size() - 1; i++) {
                int pressed= panel.selectedIndices.get(i),
                    pressed2= panel.selectedIndices.get(i + 1);
                canvas.drawLine(panel.tiles[ pressed ].centerX, panel.tiles[ pressed ].centerY,
                        panel.tiles[ pressed2 ].centerX, panel.tiles[ pressed2].centerY, panel.lineBrush);
            }
            canvas.drawLine(panel.tiles[ panel.selectedIndices.get( panel.selectedIndices.size() - 1)].centerX,
                    panel.tiles[ panel.selectedIndices.get( panel.selectedIndices.size() - 1)].centerY,
                    panel.centerX, panel.centerY, panel.lineBrush);
        }
        for (int i = 0; i < 6; i++) {
            panel.tiles[i].draw(canvas);
        }

        // draw current word
        if (!panel.currentWord.isEmpty()) {
            // Outline drawn first so the fill text sits on top of it.
            canvas.drawText(panel.currentWord, panel.titleX, panel.titleY, panel.outlinePaint);
            canvas.drawText(panel.currentWord, panel.titleX, panel.titleY, panel.titlePaint);
        }

        shuffleButton.draw(canvas);
        coinCounter.draw(canvas);
        hintButton.draw(canvas);

        // store button with the coin balance, level title and score
        LevelCounter counter= storeButton;
        // Pressed state, set in onTouchEvent, switches to paints 3 to 5.
        if (!counter.pressed) {
            canvas.drawRoundRect(counter.bounds, counter.cornerRadius, counter.cornerRadius, counter.paints[0]);
            canvas.drawRoundRect(counter.bounds, counter.cornerRadius, counter.cornerRadius, counter.paints[1]);
            canvas.drawText(counter.label, counter.labelX, counter.labelY, counter.paints[2]);
        }
        else {
            canvas.drawRoundRect(counter.bounds, counter.cornerRadius, counter.cornerRadius, counter.paints[3]);
            canvas.drawRoundRect(counter.bounds, counter.cornerRadius, counter.cornerRadius, counter.paints[4]);
            canvas.drawText(counter.label, counter.labelX, counter.labelY, counter.paints[5]);
        }
        canvas.drawBitmap(counter.coinBitmap, counter.iconLeft, counter.iconY, null);
        // Level number drawn at half the view width on levelLabelY.
        canvas.drawText("Level " + counter.view.session.getLevel(), counter.view.viewWidth * 0.5f,
                counter.levelLabelY, counter.labelPaint);
        float scoreX= counter.view.viewWidth * 0.05f;
        // Fixed title at 5% width, with the score drawn titleWidth to its right.
        canvas.drawText("\u0db4\u0daf", scoreX, counter.titleY, counter.sinhalaPaint);
        canvas.drawText(String.valueOf(counter.view.session.score), scoreX + counter.titleWidth,
                counter.levelLabelY, counter.numberPaint);

        // Each label drawn with outline then fill, in the paints it was given.
        for( AnimatedLabel label: floatingTexts) {
            canvas.drawText(label.label, label.labelX, label.labelY, label.paints[ 0 ]);
            canvas.drawText(label.label, label.labelX, label.labelY, label.paints[ 1 ]);
        }
        // Coins and the pointer are drawn last, so they appear above the board and buttons.
        for(CoinParticle coin: coinAnimations) {
            coin.draw(canvas);
        }
        if(showCursor) {
            cursorAnimation.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a board no input is handled, but the event is still consumed.
        if (session.board== null) return true;

        float x= event.getX();
        float y= event.getY();

        Wheel panel= letterWheel;
        // for initial touch, check if any letter is being pressed
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // panel.centerX and centerY follow the finger for the line drawn from the last
                // tile, not the wheel's centre.
                panel.dragging = true;
                panel.centerX = x;
                panel.centerY = y;
                for (int i = 0; i < 6; i++) {
                    // if letter is not pressed and press position in tile
                    if (!panel.tiles[i].pressed && panel.tiles[i].hitTest(x, y)) {
                        panel.tiles[i].pressed = true;
                        panel.selectedIndices.add(i);
                        panel.pressedIndices.add(i);
                        panel.currentWord = panel.currentWord + panel.currentGroup.clusters.get(i).toString();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                panel.dragging = false;
                for (int i = 0; i < 6; i++) {
                    // Release ends the drag but keeps currentWord, which the third pass below
                    // still checks before clearing it and pressedIndices.
                    panel.tiles[i].pressed = false;
                }
                panel.selectedIndices.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move extends the word only if the drag started on a tile.
                if (panel.selectedIndices.size() > 0) {
                    panel.centerX = x;
                    panel.centerY = y;
                    for (int i = 0; i < 6; i++) {
                        // if letter is not pressed and press position in tile
                        if (!panel.tiles[i].pressed && panel.tiles[i].hitTest(x, y)) {
                            panel.tiles[i].pressed = true;
                            panel.selectedIndices.add(i);
                            panel.pressedIndices.add(i);
                            panel.currentWord = panel.currentWord + panel.currentGroup.clusters.get(i).toString();
                        }
                    }
                }
                break;
        }

        // Each button sees every event and does its own hit test.
        shuffleButton.onTouch(event);
        coinCounter.onTouch(event);
        hintButton.onTouch(event);

        // store button opens the store when released inside it
        LevelCounter counter= storeButton;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only if it starts inside the bounds; moving out cancels it, and
                // only a release while still pressed opens the store with the current balance.
                counter.pressed = counter.bounds.contains(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (counter.pressed) {
                    Intent intent= new Intent(counter.view.getContext().getApplicationContext(), StoreActivity.class);
                    Bundle b= new Bundle();
                    b.putInt("CoinCount", counter.view.session.timeLimit);
                    intent.putExtras(b);
                    counter.view.activity.startActivityForResult(intent, 1109);
                }
                counter.pressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                counter.pressed = counter.pressed && counter.bounds.contains(x, y);
                break;
        }

        // Third pass: taps on solved cells and the word typed on the wheel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Old labels are dropped on each new touch, and solved cells under the finger are
                // remembered for the release.
                floatingTexts.clear();
                selectedTiles= tileAt(x, y);
                break;
            case MotionEvent.ACTION_UP:
                //check the typed word against the board words, then against the bonus words
                boolean unmatched= true;
                // A word of one char is not checked, but it is still cleared below.
                if (letterWheel.currentWord.length() > 1) {
                    int k;
                    // Label paints are reset to the wheel's sizes before new labels are made from
                    // them.
                    textPaints[0].setTextSize(letterWheel.outlinePaint.getTextSize());
                    textPaints[1].setTextSize(letterWheel.titlePaint.getTextSize());
                    // The loop stops at the first placement whose text equals the typed word, so
                    // unmatched ends false only when a match was found.
                    for (k = 0; k < session.board.placements.size(); k++) {
                        Board.WordLink wordLink = session.board.placements.get(k);
                        TextLine textBlock = session.board.words.get(wordLink.wordIndex);
                        int dr = wordLink.vertical ? 1 : 0;
                        int dc = wordLink.vertical ? 0 : 1;

                        if (textBlock.toString().equals(letterWheel.currentWord)) {
                            unmatched= false;
                            //found matching word
                            boolean seenBefore= solvedIndices.contains(k);
                            if (seenBefore) {
                                //"SOLVED ALREADY"
                                highlightedWord= k;
                                lastTapTime= SystemClock.elapsedRealtime();
                            }
                            else {
                                //locate this word's location on the board
                                Board.WordLink link = session.board.placements.get(k);
                                TextLine block = session.board.words.get(link.wordIndex);
                                int udr = link.vertical ? 1 : 0,
                                        udc = link.vertical ? 0 : 1;

                                //add positions to filled tiles
                                for (int i = 0; i < block.getClusterCount(); i++) {
                                    int x0 = link.row + i * udr, y0 = link.column + i * udc;
                                    Point e = new Point(x0, y0);
                                    // Adding the cells to foundPairs is what makes onDraw show
                                    // their letters, including cells shared with crossing words.
                                    session.foundPairs.add(e);
                                }
                                solvedIndices.add(k);

                                Rect bounds = new Rect();
                                textPaints[0].getTextBounds(letterWheel.currentWord, 0, letterWheel.currentWord.length(), bounds);
                                // Each cluster label starts over its part of the typed word:
                                // startX is half the full width left of titleX, and prefix widths
                                // by char count give each part's end. For clusters of 2 and 1
                                // chars, prefixes of 2 and 3 chars are measured, and each label
                                // sits midway between the previous end and the new one.
                                float startX = letterWheel.titleX - bounds.right / 2.0f,
                                    stopX = startX, lastX= startX;
                                int sofar= 0;
                                for (int i = 0; i < textBlock.getClusterCount(); i++) {
                                    sofar+= textBlock.getCluster(i).toString().length();

                                    textPaints[0].getTextBounds(letterWheel.currentWord, 0, sofar, bounds);
                                    stopX= startX + bounds.right;
                                    float halfLabelWidth= (stopX-lastX) / 2;
                                    floatingTexts.add(new AnimatedLabel(
                                        lastX + halfLabelWidth, letterWheel.titleY, textBlock.getCluster(i).toString(),
                                            textPaints));
                                    // Target is the centre of the matching cell, with the same
                                    // baseline shift as the board letters.
                                    float midX = boardX + tileSize * (wordLink.row + i * dr + 0.5f);
                                    float midY = boardY + tileSize * (wordLink.column + i * dc + 0.5f) - textBaselineOffset;

                                    floatingTexts.get(floatingTexts.size() - 1)
                                            .animateTo(midX, midY, tilePaints[2].getTextSize(),
                                                    500, 50 * i);
                                    lastX = stopX;
                                }

                                {
                                    // One-time hint when the flag is unset: once the labels have
                                    // landed, e.g. 500 + 50 * 4 = 700 ms for four clusters, the
                                    // pointer slides up from a tile down-left onto the middle of
                                    // the word, half of (count - 1) cells along it, and hides 600
                                    // ms later.
                                    if (!activity.prefs.getBoolean("USER_SEEN_THESAURUS", false)) {
                                        final int thesaurusDelay = 500 + 50 * textBlock.getClusterCount();
                                        float thesaurusX = boardX + tileSize * (wordLink.row + udr
                                                * (textBlock.getClusterCount() - 1) * 0.5f + 0.5f);
                                        float thesaurusY = boardY + tileSize * (wordLink.column + udc
                                                * (textBlock.getClusterCount() - 1) * 0.5f + 0.5f) - textBaselineOffset;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cursorAnimation.x = thesaurusX - tileSize;
                                                cursorAnimation.y = thesaurusY + tileSize;
                                                showCursor= true;
                                                cursorAnimation.animateTo(thesaurusX, thesaurusY, 600, 0);
                                            }
                                        }, thesaurusDelay);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showCursor= false;
                                            }
                                        }, thesaurusDelay + 600);
                                    }
                                }
                            }
                            break;
                        } //check which word on the board matches the typed word
                        else {
                            unmatched= true;
                        }
                    }
                    // Runs for new and repeated matches alike; animateCoinRewards returns unless
                    // every placement is now solved.
                    if (!unmatched) {
                        findSolvedWords();
                        animateCoinRewards();
                    }

                    if (unmatched) {
                        // Bonus words are indices into wordList listed for the level's group; the
                        // first equal string wins.
                        for (Integer bonusWord : levelList.get(session.selectedGroup).wordIndices) {
                            TextLine word0 = wordList.get(bonusWord);
                            if (letterWheel.currentWord.equals(word0.toString())) {
                                if (session.savedIndices.contains(bonusWord)) {
                                    //we found this one already
                                    //flash coin counter

                                    //change button to different color briefly
                                    int v= getContext().getResources().getColor(R.color.tile_highlight);
                                    int v0= coinCounter.paints[0].getColor();
                                    coinCounter.paints[0].setColor(v);
                                    (new Handler()).postDelayed(new ColorSetter(coinCounter, v0), 750);

                                } else {
                                    //launch flying word animations from wheel to coin counter
                                    Rect bounds = new Rect();
                                    textPaints[0].getTextBounds(letterWheel.currentWord, 0, letterWheel.currentWord.length(), bounds);
                                    float startX = letterWheel.titleX - bounds.right / 2.0f,
                                        stopX = startX, lastX= startX;

                                    int sofar= 0;
                                    for (int i = 0; i < word0.getClusterCount(); i++) {
                                        sofar+= word0.getCluster(i).toString().length();
                                        textPaints[0].getTextBounds(letterWheel.currentWord, 0, sofar, bounds);
                                        stopX= startX + bounds.right;
                                        float halfLabelWidth= (stopX-lastX) / 2;
                                        floatingTexts.add(new AnimatedLabel(lastX+halfLabelWidth, letterWheel.titleY,
                                                word0.getCluster(i).toString(), textPaints));
                                        float midX= coinCounter.centerX;
                                        float midY = coinCounter.centerY - textBaselineOffset;

                                        floatingTexts.get(floatingTexts.size() - 1)
                                            .animateTo(midX, midY, tilePaints[2].getTextSize(), 500, 50 * i);
                                        lastX = stopX;
                                    }

                                    {
                                        // Same one-time hint pattern, pointing at the bonus
                                        // counter instead of a board word.
                                        if (!activity.prefs.getBoolean("USER_SEEN_BONUS", false)) {
                                            final int bonusDelay = 500 + 50 * word0.getClusterCount();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cursorAnimation.x = coinCounter.centerX - tileSize;
                                                    cursorAnimation.y = coinCounter.centerY - textBaselineOffset + tileSize;
                                                    showCursor = true;
                                                    cursorAnimation.animateTo(coinCounter.centerX,
                                                            coinCounter.centerY - textBaselineOffset, 600, 0);
                                                }
                                            }, bonusDelay);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showCursor = false;
                                                }
                                            }, bonusDelay + 600);
                                        }
                                    }
                                    // Recorded once, and the counter shows the new count.
                                    session.savedIndices.add(bonusWord);
                                    coinCounter.setLabel(String.valueOf(coinCounter.gameView.session.savedIndices.size()));
                                }
                                // Repeated or new, a bonus match counts as handled, so no miss
                                // wobble follows.
                                unmatched = false;
                                break;
                            }
                        } //compare tray word with bonus word list
                    } //handle bonus words


                    if (unmatched) {
                        //warn the user that the typed word is neither on the board nor a bonus word
                        float amplitude= 0.015f * viewWidth;
                        floatingTexts.add(new AnimatedLabel(letterWheel.titleX, letterWheel.titleY,
                            letterWheel.currentWord, textPaints));

                        // The list was cleared at ACTION_DOWN and a miss adds no other labels, so
                        // the label just added is at index 0.
                        AnimatedLabel a= floatingTexts.get(0);
                        LabelWobbleThread labelAnimation= new LabelWobbleThread(a,
                                0, 300, a.labelX, amplitude, 3);
                        labelAnimation.start();
                    }
                    // The delay is read when posting: a miss waits 400 ms, while five flying
                    // labels give 500 + 250 = 750 ms.
                    Handler h= new Handler();
                    // Floating labels are removed once a miss has wobbled, or once the last of the
                    // flying labels, 500 ms each and 50 ms apart, has landed.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floatingTexts.clear();
                        }
                    }, unmatched ? 400 : 500 + 50 * floatingTexts.size());
                }

                // Cleared after the check, so the next drag starts a new word.
                panel.currentWord = "";
                panel.pressedIndices.clear();

                // A release that still has a remembered cell opens the thesaurus for one word, or
                // two when the cell was shared.
                if (selectedTiles[0] >=0) {
                    //load the Thesaurus Activity to display this definition
                    Intent intent= new Intent(getContext().getApplicationContext(), ThesaurusActivity.class);

                    Bundle b= new Bundle();
                    b.putString("SelectedWord1",
                            session.board.words.get( selectedTiles[0] ).toString());
                    // Meanings are copied into an ArrayList, the type putStringArrayList takes.
                    b.putStringArrayList("Meanings1",
                        new ArrayList<>(session.board.words.get( selectedTiles[0] ).words));
                    if (selectedTiles[1] >= 0) {
                        b.putString("SelectedWord2",
                                session.board.words.get( selectedTiles[1] ).toString());
                        b.putStringArrayList("Meanings2",
                                new ArrayList<>(session.board.words.get( selectedTiles[1] ).words));
                    }
                    intent.putExtras(b);
                    getContext().startActivity(intent);
                    // Reset so the same tap does not reopen the screen on a later release.
                    selectedTiles[0]= -1;
                    selectedTiles[1]= -1;
                }

            break;
            case MotionEvent.ACTION_MOVE:
                // Any move that changes the hit result cancels the tap, so dragging off the cell
                // opens nothing on release.
                if (selectedTiles[0] >=0) {
                    int[] temp= tileAt(x, y);
                    if (!Arrays.equals(selectedTiles, temp)) {
                        selectedTiles[0] = selectedTiles[1] = -1;
                    }
                }
            break;
        }
        // Always consumed, so this view keeps receiving the rest of each gesture.
        return true;
    }
}
