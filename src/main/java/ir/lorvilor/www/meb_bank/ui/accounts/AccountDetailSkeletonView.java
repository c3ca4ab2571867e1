/*
 * Draws a placeholder of the account detail screen: three outlined white cards, each overlaid with
 * gray bars for an icon, a title and four two-ended text rows, plus a flat divider. All bars share
 * one paint. An infinitely repeating animator shifts that paint's gradient sideways each frame, so
 * a lighter band sweeps across the bars. onSizeChanged builds the gradient and restarts the
 * animation. Attach, visibility and layout-direction callbacks start or stop it, but beginShimmer
 * waits until the view is attached, visible and measured.
 */
package ir.lorvilor.www.meb_bank.ui.accounts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

/** Shimmer skeleton for the account detail layout. */
public class AccountDetailSkeletonView extends View {

  /**
   * shimmerPaint carries the moving gradient for every bar; cardPaint and strokePaint fill and
   * outline cards; dividerPaint draws dividers that do not shimmer.
   */
  private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Reused on every draw call so onDraw allocates nothing per frame.
   */
  private final Matrix matrix = new Matrix();
  private final RectF rect = new RectF();
  /**
   * Null until the first onSizeChanged, and onDraw skips all bars while it is null.
   */
  private LinearGradient shader;
  private ValueAnimator animator;
  /**
   * Current horizontal gradient shift in pixels, written by the animator and read in onDraw.
   */
  private float offset;
  private float gradientWidth;
  /**
   * Mirrors the bar layout only; the sweep direction comes from getLayoutDirection instead.
   */
  private boolean rtl;

  public AccountDetailSkeletonView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
  public AccountDetailSkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    cardPaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(dp(1));
    strokePaint.setColor(Color.rgb(232, 234, 237));
    dividerPaint.setColor(Color.rgb(232, 234, 237));
  }

  /**
   * For example, dp(28) at density 2.0 gives 56 px.
   */
  private float dp(float value) { return value * getResources().getDisplayMetrics().density; }
  private void drawCard(Canvas c, float l, float t, float r, float b) {
    // Fill first, then stroke, so the 1dp outline sits on top of the white fill.
    rect.set(l, t, r, b); c.drawRoundRect(rect, dp(10), dp(10), cardPaint); c.drawRoundRect(rect, dp(10), dp(10), strokePaint);
  }
  /**
   * In RTL the leftW bar is anchored to the right inset and the rightW bar to the left inset,
   * mirroring the LTR row between the 28dp insets.
   */
  private void drawTextLine(Canvas c, Paint p, float y, float leftW, float rightW) {
    float start = dp(28), end = getWidth() - dp(28);
    if (rtl) {
      float right = end - leftW; rect.set(right, y, right + leftW, y + dp(9)); c.drawRoundRect(rect, dp(4), dp(4), p);
      rect.set(start, y, start + rightW, y + dp(9)); c.drawRoundRect(rect, dp(4), dp(4), p);
    } else {
      rect.set(start, y, start + leftW, y + dp(9)); c.drawRoundRect(rect, dp(4), dp(4), p);
      float leftRight = end - rightW; rect.set(leftRight, y, leftRight + rightW, y + dp(9)); c.drawRoundRect(rect, dp(4), dp(4), p);
    }
  }
  /**
   * Relative to card top y: a 30dp icon at y+12, a 142dp title 10dp beside it, a divider at y+50,
   * and text rows 20dp apart from y+64. The last row ends at y+133, inside the 140dp card.
   */
  private void drawItem(Canvas c, Paint p, float y) {
    float icon = dp(30), startX = rtl ? getWidth() - dp(28) - icon : dp(28);
    rect.set(startX, y + dp(12), startX + icon, y + dp(12) + icon); c.drawRoundRect(rect, dp(9), dp(9), p);
    float textX = rtl ? startX - dp(10) - dp(142) : startX + icon + dp(10);
    rect.set(textX, y + dp(16), textX + dp(142), y + dp(27)); c.drawRoundRect(rect, dp(4), dp(4), p);
    c.drawRect(dp(28), y + dp(50), getWidth() - dp(28), y + dp(51), dividerPaint);
    drawTextLine(c, p, y + dp(64), dp(64), dp(92)); drawTextLine(c, p, y + dp(84), dp(52), dp(108));
    drawTextLine(c, p, y + dp(104), dp(46), dp(124)); drawTextLine(c, p, y + dp(124), dp(58), dp(90));
  }

  private void restartShimmer() {
    // Records the running state before endShimmer clears it, so a running shimmer resumes. The
    // post defers start until the new width applies.
    boolean running = animator != null && animator.isRunning(); endShimmer();
    if (running || getVisibility() == VISIBLE) post(this::beginShimmer);
  }

  public void beginShimmer() {
    // No shader or useful range exists before measuring, so starting waits until attached, visible
    // and sized.
    if (!ViewCompat.isAttachedToWindow(this) || getVisibility() != VISIBLE || getWidth() == 0) return;
    if (animator != null && animator.isRunning()) return;
    // The band starts and ends one gradientWidth past the edges so it fully enters and leaves. For
    // example, width 1000 px with gradientWidth 480 runs from -480 to 1480, reversed in RTL.
    boolean currentRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL; animator = ValueAnimator.ofFloat(currentRtl ? getWidth() + gradientWidth : -gradientWidth, currentRtl ? -gradientWidth : getWidth() + gradientWidth);
    animator.setDuration(1350); animator.setInterpolator(new LinearInterpolator()); animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(animation -> { offset = (float) animation.getAnimatedValue(); postInvalidateOnAnimation(); });
    animator.start();
  }
  /**
   * Nulling lets the next beginShimmer build a fresh animator with the current width and
   * direction.
   */
  public void endShimmer() { if (animator == null) return; animator.cancel(); animator.removeAllUpdateListeners(); animator = null; }

  @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); post(this::beginShimmer); }
  @Override protected void onDetachedFromWindow() { endShimmer(); super.onDetachedFromWindow(); }
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas); drawCard(canvas, dp(12), dp(12), getWidth() - dp(12), dp(152));
    drawCard(canvas, dp(12), dp(160), getWidth() - dp(12), dp(300)); drawCard(canvas, dp(12), dp(308), getWidth() - dp(12), dp(448));
    // CLAMP extends the edge gray past the gradient, so bars outside the band stay base gray.
    if (shader == null) return; matrix.reset(); matrix.setTranslate(offset, 0); shader.setLocalMatrix(matrix); Paint p = shimmerPaint;
    drawItem(canvas, p, dp(12)); drawItem(canvas, p, dp(160)); drawItem(canvas, p, dp(308));
  }
  @Override public void onRtlPropertiesChanged(int layoutDirection) { super.onRtlPropertiesChanged(layoutDirection); restartShimmer(); invalidate(); }
  @Override protected void onSizeChanged(int w, int h, int old, int oldh) {
    // The band is 180dp or 48% of the width, whichever is larger. Its end point drops by 0.18
    // times its width, slightly tilting the band.
    super.onSizeChanged(w, h, old, oldh); gradientWidth = Math.max(dp(180), w * 0.48f);
    // The highlight peaks at 0.5 and returns to base gray by 0.28 and 0.72.
    shader = new LinearGradient(0, 0, gradientWidth, gradientWidth * 0.18f, new int[]{ Color.rgb(226, 229, 234), Color.rgb(226, 229, 234), Color.rgb(248, 249, 251), Color.rgb(226, 229, 234), Color.rgb(226, 229, 234) }, new float[]{0f, .28f, .5f, .72f, 1f}, Shader.TileMode.CLAMP);
    shimmerPaint.setShader(shader); restartShimmer();
  }
  /**
   * Posting lets visibility and width settle before beginShimmer checks them.
   */
  @Override protected void onVisibilityChanged(View changedView, int visibility) { super.onVisibilityChanged(changedView, visibility); if (visibility == VISIBLE) post(this::beginShimmer); else endShimmer(); }
  /**
   * Only redraws; the animator is left alone because the sweep direction ignores this flag.
   */
  public void setRtl(boolean rtl) { if (this.rtl == rtl) return; this.rtl = rtl; invalidate(); }
}
