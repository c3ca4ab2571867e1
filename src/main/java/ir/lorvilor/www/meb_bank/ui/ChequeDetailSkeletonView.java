/*
 * Draws five placeholder cheque cards with a highlight band sweeping across their text-line
 * shapes. onSizeChanged builds a gradient sized to the view width. startShimmer runs an endless
 * ValueAnimator that writes shimmerTranslate and requests redraws. onDraw shifts the gradient by
 * that amount through matrix and paints the line shapes with it. The visibility, attach, detach
 * and layout-direction hooks start and stop the animator. The rtl flag set through setRtl mirrors
 * the shapes, while the sweep direction is read from getLayoutDirection.
 */
package ir.lorvilor.www.meb_bank.ui;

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

/**
 * Lightweight shimmering skeleton for cheque-book details.
 *
 * Card surfaces are drawn with a plain fill and outline; the line shapes on
 * top of them are painted with a gradient that slides across the view.
 */
public class ChequeDetailSkeletonView extends View {

    private static final int CHEQUE_COUNT = 5;
    private static final int CARD_HEIGHT_DP = 100;
    private static final int CARD_GAP_DP = 8;

    public final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final RectF bounds = new RectF();

    public LinearGradient shimmerShader;
    public ValueAnimator shimmerAnimator;
    /**
     * Current horizontal gradient offset in pixels, written by the animator and read by onDraw.
     */
    public float shimmerTranslate;
    public float shimmerWidth;
    /**
     * Only flips shape positions in onDraw. It does not affect the sweep direction.
     */
    public boolean rtl;

    public ChequeDetailSkeletonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChequeDetailSkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1));
        strokePaint.setColor(Color.rgb(232, 234, 237));
    }

    public void setRtl(boolean rtl) {
        if (this.rtl == rtl) {
            return;
        }
        this.rtl = rtl;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is at least 180dp or 48% of the width, whichever is larger. For example, w =
        // 1080px at density 3 gives max(540, 518.4) = 540px.
        shimmerWidth = Math.max(dp(180), w * 0.48f);
        // The gradient runs from (0,0) to (W, 0.18W), so the band is slightly diagonal. The light
        // color sits only at stop 0.5, and CLAMP keeps the base gray outside the band.
        shimmerShader = new LinearGradient(
                0, 0, shimmerWidth, shimmerWidth * 0.18f,
                new int[] {
                        Color.rgb(226, 229, 234),
                        Color.rgb(226, 229, 234),
                        Color.rgb(248, 249, 251),
                        Color.rgb(226, 229, 234),
                        Color.rgb(226, 229, 234)
                },
                new float[] {0f, 0.28f, 0.5f, 0.72f, 1f},
                Shader.TileMode.CLAMP);
        shimmerPaint.setShader(shimmerShader);
        // The sweep range depends on width, so a running animator is replaced to pick up the new
        // size.
        restartShimmer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cardMargin = dp(16), cardRadius = dp(16);
        float cardTop;
        // static card surfaces
        for (int i = 0; i < CHEQUE_COUNT; i++) {
            // Card i starts at (i × 108 + 8)dp. For example, i = 0 gives 8dp and i = 4 gives
            // 440dp, so the last card ends at 540dp.
            cardTop = dp(i * (CARD_HEIGHT_DP + CARD_GAP_DP) + CARD_GAP_DP);
            bounds.set(cardMargin, cardTop, getWidth() - cardMargin,
                    dp(CARD_HEIGHT_DP) + cardTop);
            canvas.drawRoundRect(bounds, cardRadius, cardRadius, fillPaint);
            // The outline is drawn after the fill so the white surface does not cover it.
            canvas.drawRoundRect(bounds, cardRadius, cardRadius, strokePaint);
        }
        // Before the first onSizeChanged there is no shader, so only the static cards are drawn.
        if (shimmerShader == null) return;
        matrix.reset();
        // Translating the shader's local matrix moves the highlight without rebuilding the
        // gradient on each frame.
        matrix.setTranslate(shimmerTranslate, 0);
        shimmerShader.setLocalMatrix(matrix);
        // shimmering line shapes, mirrored in RTL
        for (int i = 0; i < CHEQUE_COUNT; i++) {
            cardTop = dp(i * (CARD_HEIGHT_DP + CARD_GAP_DP) + CARD_GAP_DP);
            float contentStart = dp(32);
            float contentEnd = getWidth() - dp(32);
            float x;
            float y;

            float badgeWidth = dp(66);
            // The 66×24dp badge sits at the content end in LTR and at the content start in RTL.
            // The caption and the 184dp and 154dp lines take the opposite side.
            x = rtl ? contentStart : contentEnd - badgeWidth;
            y = dp(38) + cardTop;
            float badgeHeight = dp(24);
            float badgeRadius = dp(8);
            bounds.set(x, y, badgeWidth + x, badgeHeight + y);
            canvas.drawRoundRect(bounds, badgeRadius, badgeRadius, shimmerPaint);

            x = rtl ? contentEnd - dp(72) : contentStart;
            y = dp(18) + cardTop;
            float captionWidth = dp(72);
            float captionHeight = dp(12);
            float captionRadius = dp(5);
            bounds.set(x, y, captionWidth + x, captionHeight + y);
            canvas.drawRoundRect(bounds, captionRadius, captionRadius, shimmerPaint);

            x = rtl ? contentEnd - dp(184) : contentStart;
            y = dp(43) + cardTop;
            float lineOne = dp(184);
            float lineHeight = dp(10);
            float lineRadius = dp(4);
            bounds.set(x, y, lineOne + x, lineHeight + y);
            canvas.drawRoundRect(bounds, lineRadius, lineRadius, shimmerPaint);

            x = rtl ? contentEnd - dp(154) : contentStart;
            y = dp(67) + cardTop;
            float lineTwo = dp(154);
            float shortLineHeight = dp(10);
            float shortLineRadius = dp(4);
            bounds.set(x, y, lineTwo + x, shortLineHeight + y);
            canvas.drawRoundRect(bounds, shortLineRadius, shortLineRadius, shimmerPaint);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Posting defers the start until after the current pass, when a width may be available
            // for the guards in startShimmer.
            post(this::startShimmer);
        } else {
            stopShimmer();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            post(this::startShimmer);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The animator is stopped before detaching so it stops requesting redraws of a detached
        // view.
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        restartShimmer();
        invalidate();
    }

    public void startShimmer() {
        // Without an attached window, visibility or a non-zero width, the sweep range would be
        // meaningless, so nothing starts. The running-animator check prevents a second concurrent
        // animator.
        if (!ViewCompat.isAttachedToWindow(this) || getVisibility() != VISIBLE || getWidth() == 0) {
            return;
        }
        if (shimmerAnimator != null && shimmerAnimator.isRunning()) {
            return;
        }
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // In LTR the band moves from -W to width + W, so it enters fully off the left edge and
        // leaves fully past the right edge. In RTL the range is reversed.
        shimmerAnimator = ValueAnimator.ofFloat(isRtl ? getWidth() + shimmerWidth : -shimmerWidth,
                isRtl ? -shimmerWidth : getWidth() + shimmerWidth);
        shimmerAnimator.setDuration(1350);
        shimmerAnimator.setInterpolator(new LinearInterpolator());
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.addUpdateListener(animation -> {
            shimmerTranslate = (float) animation.getAnimatedValue();
            postInvalidateOnAnimation();
        });
        shimmerAnimator.start();
    }

    public void stopShimmer() {
        if (shimmerAnimator == null) {
            return;
        }
        shimmerAnimator.cancel();
        shimmerAnimator.removeAllUpdateListeners();
        // Clearing the field lets startShimmer build a fresh animator with the current width and
        // direction.
        shimmerAnimator = null;
    }

    public final void restartShimmer() {
        // Whether the animator was running is captured before stopShimmer clears it. The posted
        // startShimmer rechecks all of its own guards.
        boolean isRunning = shimmerAnimator != null && shimmerAnimator.isRunning();
        stopShimmer();
        if (isRunning || getVisibility() == VISIBLE) {
            post(this::startShimmer);
        }
    }

    public final float dp(float value) {
        // Converts dp to pixels. For example, 16dp at density 2.625 is 42px.
        return value * getResources().getDisplayMetrics().density;
    }
}
