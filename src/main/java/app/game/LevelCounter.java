/*
 * Draws a top-right badge with a coin icon and the session's timeLimit as text. The constructor
 * scales the coin bitmap to 6% of the view width and builds six paints through PaintUtils. It then
 * derives the label, Sinhala and number paints from paints[2] and calls layout. layout sizes the
 * box from the measured text and places every element. updateBounds then rebuilds the rectangle
 * and the label and icon x from centerX alone, which is why WobbleThread can move the badge by
 * changing centerX and calling updateBounds.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.lib.base.common.graphics.util.PaintUtils;

import valbetix.android.sinhalawordshuffle.GameView;
import valbetix.android.sinhalawordshuffle.R;

public class LevelCounter extends ButtonBase {
  public Paint[] paints;
  public Paint numberPaint, labelPaint, sinhalaPaint;

  public float labelX, iconLeft, labelY, levelLabelY, iconY, titleY, titleWidth;
  public float centerX, centerY;
  public float boxWidth, boxHeight;
  public float cornerRadius, padding;
  public RectF bounds;
  public Bitmap coinBitmap;
  public GameView view;

  public final void updateBounds() {
    // A new RectF is made each call, so readers keep whatever rectangle they already hold.
    this.bounds = new RectF(this.centerX - this.boxWidth * 0.5f, this.centerY - this.boxHeight * 0.5f, this.centerX + this.boxWidth * 0.5f, this.centerY + this.boxHeight * 0.5f);
    // The text paints are right-aligned, so labelX is the text's right edge, just inside the box's
    // right side.
    labelX = centerX + boxWidth * 0.5f - padding * 0.1f;
    iconLeft = centerX - boxWidth * 0.5f + padding * 0.1f;
  }

  public LevelCounter(GameView view) {
    this.view = view;
    this.coinBitmap = BitmapFactory.decodeResource(this.view.getResources(), R.drawable.gold_coin_blank);
    // The bitmap is square, with the same 0.06 × viewWidth factor that layout uses for iconWidth.
    this.coinBitmap = Bitmap.createScaledBitmap(this.coinBitmap, (int) (0.06f * this.view.viewWidth), (int) (0.06f * this.view.viewWidth), true);
    this.paints = PaintUtils.createPaints(this.view.getResources().getColor(R.color.tile_translucent_light), 0xff444444, 0xff444444, this.view.getResources().getColor(R.color.tile_translucent_dark), 0xffcccccc, 0xffcccccc, 0.04f * this.view.viewWidth);

    final Typeface cutiveMono = Typeface.create(ResourcesCompat.getFont(this.view.getContext(), R.font.cutive), Typeface.BOLD);
    // Right alignment in paints[2] and paints[5] pairs with labelX being the right edge. The
    // copies made below reset the alignment to their own needs.
    this.paints[2].setTypeface(cutiveMono);
    this.paints[2].setTextAlign(Paint.Align.RIGHT);
    this.paints[2].setStyle(Paint.Style.FILL_AND_STROKE);
    this.paints[5].setTypeface(cutiveMono);
    this.paints[5].setTextAlign(Paint.Align.RIGHT);

    // Copies inherit typeface, colour and style from paints[2], so those must be set before these
    // lines run.
    this.labelPaint = new Paint(this.paints[2]);
    this.labelPaint.setTextAlign(Paint.Align.CENTER);
    this.labelPaint.setTextSize(0.05f * this.view.viewWidth);
    final Typeface sinhalaFont = ResourcesCompat.getFont(this.view.getContext(), R.font.sinhala_seth_prod);

    this.sinhalaPaint = new Paint(this.paints[2]);
    this.sinhalaPaint.setTypeface(sinhalaFont);
    this.sinhalaPaint.setTextAlign(Paint.Align.LEFT);
    this.sinhalaPaint.setTextSize(0.08f * this.view.viewWidth);

    this.numberPaint = new Paint(this.paints[2]);
    this.numberPaint.setTextAlign(Paint.Align.LEFT);
    this.numberPaint.setTextSize(0.05f * this.view.viewWidth);

    this.layout();
  }

  /**
   * Recalculates position of all visuals of this LevelCounter according to the current
   * value of the relative screen size.
   */
  public void layout() {
    final int screenWidth = this.view.viewWidth, screenHeight = this.view.viewHeight;

    //icon and label
    final Rect bounds = new Rect();
    // The box width follows the width of timeLimit's text, so layout must run again when that
    // value changes digit count.
    label = String.valueOf(this.view.session.timeLimit);
    this.paints[2].getTextBounds(label, 0, label.length(), bounds);
    final float levelTextWidth = bounds.width();
    final float iconWidth = (int) (0.06f * screenWidth);
    // With viewWidth 1000, iconWidth is 60. With a text width of 100, padding is 106 and boxWidth
    // is 1.3 × 106 + 60 = 197.8.
    this.padding = 0.10f * iconWidth + levelTextWidth;
    this.boxWidth = 1.3f * this.padding + iconWidth;
    this.boxHeight = 0.05f * screenHeight;

    // center position
    this.centerX = screenWidth * 0.95f - this.boxWidth * 0.5f;
    // Setting centerY to boxHeight leaves a gap of half a box height above the badge.
    this.centerY = this.boxHeight;
    this.cornerRadius = 0.2f * this.boxHeight;

    // center labels and icon
    this.labelY = this.boxHeight -  bounds.exactCenterY();
    // Vertical text centring uses baseline = centre - exactCenterY, because text bounds are
    // measured relative to the baseline.
    this.iconY = this.centerY - this.coinBitmap.getHeight() / 2.0f;
    this.labelPaint.getTextBounds("Level", 0, 5, bounds);
    this.levelLabelY = this.centerY - bounds.exactCenterY();

    //title
    this.sinhalaPaint.getTextBounds("ප", 0, 1, bounds);
    this.titleY = this.centerY - bounds.exactCenterY();
    // titleWidth is the measured glyph width scaled by 2.25.
    this.titleWidth = 2.25f * bounds.width() ;

    // Must run last, because it reads centerX, centerY, boxWidth, boxHeight and padding as set
    // above.
    this.updateBounds();
  }
}
