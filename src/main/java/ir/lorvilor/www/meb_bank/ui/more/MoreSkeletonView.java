/*
 * Draws a loading placeholder for the "more" screen. White outlined cards and a split panel are
 * drawn first, then grey shapes are painted over them with one shared gradient shader. An
 * endlessly repeating ValueAnimator slides that shader sideways, which makes the grey shapes
 * shimmer. onSizeChanged builds the gradient from the current width and restarts the animator,
 * while the attach, visibility and layout-direction callbacks start or stop it. Each animation
 * frame stores the new offset and asks for a redraw. startAnimation does nothing until the view is
 * attached, visible and has a width, so callers post it rather than calling it at once.
 */
package ir.lorvilor.www.meb_bank.ui.more;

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

public class MoreSkeletonView extends View {

    /**
     * Holds the moving gradient; every grey placeholder is drawn with this paint, so all of them
     * share one highlight band.
     */
    public final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame so onDraw does not allocate a new matrix for each redraw.
     */
    public final Matrix shaderMatrix = new Matrix();
    /**
     * Shared scratch rectangle; each draw sets it just before use, so it never carries a shape
     * from one draw to the next.
     */
    public final RectF rect = new RectF();

    /**
     * Stays null until the first onSizeChanged; while it is null, onDraw stops after the outlined
     * cards and panel.
     */
    public LinearGradient shader;
    public ValueAnimator animator;
    /**
     * Written by the animator's update listener and read in onDraw as the shader's x translation.
     */
    public float shaderOffset;
    /**
     * The animator runs one gradient length past each edge, so the highlight enters and leaves the
     * view completely.
     */
    public float gradientLength;
    /**
     * Mirrors only the placement of shapes; the sweep direction comes from getLayoutDirection in
     * startAnimation.
     */
    public boolean rtl;

    public MoreSkeletonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreSkeletonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1f));
        strokePaint.setColor(Color.rgb(232, 234, 237));
        dividerPaint.setColor(Color.rgb(232, 234, 237));
    }

    public void setRtl(boolean rtl) {
        // Skips the redraw when the value is unchanged.
        if (this.rtl == rtl) return;
        this.rtl = rtl;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example at density 2 with a width of 1080 px: dp(180) is 360 and 1080 × 0.48 is 518.4,
        // so the gradient is 518.4 px long and ends about 93 px lower, which gives a slight slant.
        gradientLength = Math.max(dp(180f), w * 0.48f);
        // The bright stop at 0.50 sits between grey stops at 0.28 and 0.72, so only the middle of
        // the band lightens. CLAMP keeps everything outside the band grey.
        shader = new LinearGradient(
                0f,
                0f,
                gradientLength,
                gradientLength * 0.18f,
                new int[] {
                        Color.rgb(226, 229, 234),
                        Color.rgb(226, 229, 234),
                        Color.rgb(248, 249, 251),
                        Color.rgb(226, 229, 234),
                        Color.rgb(226, 229, 234)
                },
                new float[] {0f, 0.28f, 0.50f, 0.72f, 1f},
                Shader.TileMode.CLAMP
        );
        shimmerPaint.setShader(shader);
        // The animator's start and end values depend on the width and gradient length at the time
        // it was created, so a size change needs a new animator.
        restartAnimation();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Posted because the width may still be zero at this point; in that case onSizeChanged
            // restarts the animation once a size is known.
            post(this::startAnimation);
        } else {
            stopAnimation();
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // The sweep direction is fixed when the animator is built, so a direction change needs a
        // new animator.
        restartAnimation();
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::startAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the repeating animator so it stops requesting redraws once the view leaves the
        // window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float horizontal = dp(12f);
        float gap = dp(6f);
        // Four columns share the width, less the side margins and three gaps. At 1080 px and
        // density 2 this gives (1080 − 48 − 36) / 4 = 249 px per card.
        float cardSize = (getWidth() - horizontal * 2f - gap * 3f) / 4f;
        // Rows start 228dp down and are 100dp apart; each card is 94dp tall, which leaves 6dp
        // between the rows.
        float top = dp(228f);

        for (int row = 0; row < 2; row++) {
            for (int index = 0; index < 4; index++) {
                float left = horizontal + (cardSize + gap) * index;
                float cardTop = top + row * dp(100f);
                rect.set(left, cardTop, left + cardSize, cardTop + dp(94f));
                canvas.drawRoundRect(rect, dp(10f), dp(10f), fillPaint);
                canvas.drawRoundRect(rect, dp(10f), dp(10f), strokePaint);
            }
        }

        // The panel is 124dp tall, and the 1dp divider at 61dp splits it into the two rows that
        // drawListItem fills at 444dp and 506dp.
        float marketingTop = dp(444f);
        float marketingLeft = dp(15f);
        float marketingRight = getWidth() - dp(15f);
        float marketingBottom = marketingTop + dp(124f);
        rect.set(marketingLeft, marketingTop, marketingRight, marketingBottom);
        canvas.drawRoundRect(rect, dp(10f), dp(10f), fillPaint);
        canvas.drawRoundRect(rect, dp(10f), dp(10f), strokePaint);
        canvas.drawRect(
                marketingLeft,
                marketingTop + dp(61f),
                marketingRight,
                marketingTop + dp(62f),
                dividerPaint
        );

        if (shader == null) return;

        // Moves the gradient along x so every placeholder below shimmers.
        shaderMatrix.reset();
        // Only x changes. The offset runs from −gradientLength to width + gradientLength (or the
        // reverse), moving the band across every shape.
        shaderMatrix.setTranslate(shaderOffset, 0f);
        shader.setLocalMatrix(shaderMatrix);

        Paint paint = shimmerPaint;
        float right = getWidth() - dp(13f);
        canvas.save();
        // The two rotated rectangles peek out behind the front card; save and restore keep each
        // rotation from affecting later shapes.
        canvas.rotate(6.57f, getWidth() / 2f, dp(69f));
        rect.set(dp(41f), dp(14f), getWidth() - dp(68f) + dp(41f), dp(110f) + dp(14f));
        canvas.drawRoundRect(rect, dp(10f), dp(10f), paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(6f, getWidth() / 2f, dp(75f));
        rect.set(dp(22f), dp(18f), getWidth() - dp(60f) + dp(22f), dp(118f) + dp(18f));
        canvas.drawRoundRect(rect, dp(10f), dp(10f), paint);
        canvas.restore();

        // The right edge works out to right itself, so the front card spans from 15dp to 13dp
        // short of the view's right edge.
        rect.set(dp(15f), dp(28f), right - dp(15f) + dp(15f), dp(129f) + dp(28f));
        canvas.drawRoundRect(rect, dp(10f), dp(10f), paint);

        // The row is 62dp wide and centred. Left to right it is a 34dp pill followed by 6dp dots
        // at 42dp and 56dp; RTL places dots at 0 and 14dp and the pill from 28dp to 62dp.
        float dotsTop = dp(184f);
        float dotsWidth = dp(62f);
        float dotsLeft = (getWidth() - dotsWidth) / 2f;
        if (rtl) {
            rect.set(dotsLeft, dotsTop, dotsLeft + dp(6f), dotsTop + dp(6f));
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint);
            rect.set(dotsLeft + dp(14f), dotsTop, dotsLeft + dp(14f) + dp(6f), dotsTop + dp(6f));
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint);
            rect.set(dotsLeft + dp(28f), dotsTop, dotsLeft + dp(28f) + dp(34f), dotsTop + dp(6f));
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint);
        } else {
            rect.set(dotsLeft, dotsTop, dotsLeft + dp(34f), dotsTop + dp(6f));
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint);
            rect.set(dotsLeft + dp(42f), dotsTop, dotsLeft + dp(42f) + dp(6f), dotsTop + dp(6f));
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint);
            rect.set(dotsLeft + dp(56f), dotsTop, dotsLeft + dp(56f) + dp(6f), dotsTop + dp(6f));
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint);
        }

        float notificationWidth = dp(92f);
        // The placeholder sits 20dp in from the start edge on either side.
        float notificationLeft = rtl
                ? getWidth() - dp(20f) - notificationWidth
                : dp(20f);
        rect.set(notificationLeft, dp(202f), notificationLeft + notificationWidth, dp(202f) + dp(16f));
        canvas.drawRoundRect(rect, dp(5f), dp(5f), paint);

        float itemHorizontal = dp(12f);
        float itemGap = dp(6f);
        // Repeats the outlined grid's geometry so each icon and label lands inside its card.
        float itemSize = (getWidth() - itemHorizontal * 2f - itemGap * 3f) / 4f;
        float itemTop = dp(228f);
        for (int row = 0; row < 2; row++) {
            for (int index = 0; index < 4; index++) {
                float left = itemHorizontal + (itemSize + itemGap) * index;
                float cardTop = itemTop + row * dp(100f);
                float circle = dp(50f);
                // Centred 50dp square, drawn with 14dp corners, so it appears as a rounded square.
                float circleLeft = left + (itemSize - circle) / 2f;
                rect.set(circleLeft, cardTop + dp(10f), circleLeft + circle, cardTop + dp(10f) + circle);
                canvas.drawRoundRect(rect, dp(14f), dp(14f), paint);
                // Capped at 52dp and kept 8dp in from each card side; a 40dp card gives a 24dp
                // label.
                float labelWidth = Math.min(itemSize - dp(16f), dp(52f));
                float labelLeft = left + (itemSize - labelWidth) / 2f;
                rect.set(labelLeft, cardTop + dp(72f), labelLeft + labelWidth, cardTop + dp(72f) + dp(9f));
                canvas.drawRoundRect(rect, dp(4f), dp(4f), paint);
            }
        }

        // Each call places one row inside one half of the divided panel.
        drawListItem(canvas, paint, dp(444f), rtl, false);
        drawListItem(canvas, paint, dp(506f), rtl, true);
    }

    /**
     * The icon is 36dp wide and sits 33dp from the start edge; the text bar is 112dp wide and
     * starts 12dp past the icon toward the centre. With twoLines, a 58dp pill is added 29dp from
     * the end edge.
     */
    public final void drawListItem(
            Canvas canvas,
            Paint paint,
            float top,
            boolean rtl,
            boolean twoLines
    ) {
        float left = rtl ? getWidth() - dp(69f) : dp(33f);
        rect.set(left, top + dp(13f), left + dp(36f), top + dp(13f) + dp(36f));
        canvas.drawRoundRect(rect, dp(10f), dp(10f), paint);

        float textLeft = rtl ? left - dp(124f) : left + dp(48f);
        rect.set(textLeft, top + dp(23f), textLeft + dp(112f), top + dp(23f) + dp(14f));
        canvas.drawRoundRect(rect, dp(5f), dp(5f), paint);
        if (twoLines) {
            float secondTextLeft = rtl ? dp(29f) : getWidth() - dp(87f);
            rect.set(secondTextLeft, top + dp(20f), secondTextLeft + dp(58f), top + dp(20f) + dp(22f));
            canvas.drawRoundRect(rect, dp(11f), dp(11f), paint);
        }
    }

    public void startAnimation() {
        // Returns silently in any of these cases; the posted retries from attach, visibility and
        // size changes supply a later start.
        if (!ViewCompat.isAttachedToWindow(this) || getVisibility() != VISIBLE || getWidth() == 0) return;
        // Prevents a second animator from running alongside the first.
        if (animator != null && animator.isRunning()) return;
        // This local value shadows the field; the sweep follows the view's layout direction rather
        // than setRtl.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        animator = rtl
                ? ValueAnimator.ofFloat(getWidth() + gradientLength, -gradientLength)
                : ValueAnimator.ofFloat(-gradientLength, getWidth() + gradientLength);
        // One linear sweep takes 1350 ms and repeats with no end.
        animator.setDuration(1350L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(value -> {
            shaderOffset = (float) value.getAnimatedValue();
            postInvalidateOnAnimation();
        });
        animator.start();
    }

    public final void restartAnimation() {
        // Read before stopAnimation clears the animator, which would otherwise lose whether it was
        // running.
        boolean restart = animator != null && animator.isRunning();
        stopAnimation();
        // startAnimation still checks its own conditions, so this post only asks for a start.
        if (restart || getVisibility() == VISIBLE) post(this::startAnimation);
    }

    public void stopAnimation() {
        if (animator == null) return;
        animator.cancel();
        // The field is cleared so that the next startAnimation builds a new animator with the
        // current range.
        animator.removeAllUpdateListeners();
        animator = null;
    }

    /**
     * Converts dp to pixels; at density 2.5, dp(12) is 30 px.
     */
    public final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
