/*
 * Draws one month as a vertical bar: a pale track, a green gain segment rising from the bottom and
 * a red spent segment stacked above it, with a localized month name underneath. The filled height
 * is barHeight times animProgress, which a ValueAnimator moves toward 1 over 650 ms, invalidating
 * on each frame so onDraw repaints. Changing gain or spent restarts the fill from empty, the first
 * attach to a window starts it without resetting, and detaching cancels it. Starting gain, spent
 * and month can come from XML attributes read in init.
 */
package ir.lorvilor.www.percentgraphlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.util.AppHelper;

import core.common.app.fonts.FontLoader;
import core.common.app.res.Colors;
import core.common.app.res.Styleable;

public class percent extends View {

    public double spent;
    public double gain;
    public double lastSpent;
    public double lastGain;
    public int monthRel;
    /**
     * Stays -1 only when no attributes are given; getMonthLabel maps it to an empty string, so no
     * label shows until a month is set.
     */
    public int month = -1;

    public int labelColor;
    public int highlightColor;
    public boolean highlighted = false;

    // 1: gain only, 2: spent only, otherwise split by ratio
    public int mode = 0;

    public Paint barPaint, textPaint;
    public int redColor, greenColor, trackColor;

    /**
     * Pixel sizes, converted once from dp in init.
     */
    public int barWidth, barHeight, labelGap, cornerRadius;
    /**
     * Fraction from 0 to 1 of barHeight that is filled; values between mean the animation is in
     * progress.
     */
    public float animProgress = 0f;
    public ValueAnimator animator;

    public RectF barRect = new RectF();
    public Rect textBounds = new Rect();
    /**
     * Set on first attach and never cleared in this class, so only the first attach starts an
     * animation.
     */
    public boolean attached = false;

    public percent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public percent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 110 dp at density 1.33 gives 146.3 + 0.5 = 146.8, cast
        // to 146.
        return (int) (dp * density + 0.5f);
    }

    public final int getColorCompat(int resId) {
        // The overload that takes a theme exists only from API 23, so older devices use the one
        // without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getResources().getColor(resId, getContext().getTheme());
        } else {
            return getContext().getResources().getColor(resId);
        }
    }

    public final void init(AttributeSet attrs) {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        greenColor = getColorCompat(Colors.green);
        redColor = getColorCompat(Colors.red);
        trackColor = Color.parseColor("#E6EDF7");
        labelColor = getColorCompat(Colors.monthColorDarkGray);
        highlightColor = getColorCompat(Colors.textColor);

        barWidth = dpToPx(24);
        barHeight = dpToPx(110);
        labelGap = dpToPx(8);
        cornerRadius = dpToPx(4);

        textPaint.setTextSize(dpToPx(10));
        textPaint.setColor(labelColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // If the font cannot be loaded, the paint keeps its default typeface.
        try {
            Typeface t = FontLoader.loadTypeface(getContext(), "font1");
            textPaint.setTypeface(t);
        } catch (Exception ignored) {}

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.core_area);
            // The default is the current gain, so a missing attribute leaves it unchanged; the
            // value passes through float and may lose double precision.
            double newGain = a.getFloat(Styleable.core_area_gain, (float) gain);
            lastGain = newGain;
            if (newGain != gain) gain = newGain;

            double newSpent = a.getFloat(Styleable.core_area_spent, (float) spent);
            lastSpent = newSpent;
            if (newSpent != spent) spent = newSpent;

            // A missing month attribute yields 1, replacing the -1 default.
            month = a.getInt(Styleable.core_area_month, 1);
            a.recycle();
        }

        setFocusable(true);
        setEnabled(true);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only 1 to 12 give a name; any other value returns an empty string, which onDraw measures and
     * draws as nothing.
     */
    public final String getMonthLabel(int m) {
        switch (m) {
            case 1: return AppHelper.getLocalizedString(getContext(), "m1");
            case 2: return AppHelper.getLocalizedString(getContext(), "m2");
            case 3: return AppHelper.getLocalizedString(getContext(), "m3");
            case 4: return AppHelper.getLocalizedString(getContext(), "m4");
            case 5: return AppHelper.getLocalizedString(getContext(), "m5");
            case 6: return AppHelper.getLocalizedString(getContext(), "m6");
            case 7: return AppHelper.getLocalizedString(getContext(), "m7");
            case 8: return AppHelper.getLocalizedString(getContext(), "m8");
            case 9: return AppHelper.getLocalizedString(getContext(), "m9");
            case 10: return AppHelper.getLocalizedString(getContext(), "m10");
            case 11: return AppHelper.getLocalizedString(getContext(), "m11");
            case 12: return AppHelper.getLocalizedString(getContext(), "m12");
            default: return "";
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = dpToPx(58);
        // Height leaves 22 dp below the gap for the label; resolveSize lets the parent's exact or
        // at-most limits override these sizes.
        int desiredHeight = barHeight + labelGap + dpToPx(22);
        int w = resolveSize(desiredWidth, widthMeasureSpec);
        int h = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar keeps its fixed width and is centred horizontally, starting at the top padding.
        float left = (getWidth() - barWidth) / 2f;
        float top = getPaddingTop();
        float right = left + barWidth;
        float bottom = top + barHeight;

        barRect.set(left, top, right, bottom);

        barPaint.setColor(trackColor);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);

        double total = gain + spent;
        // Skips the fill when gain plus spent is zero or less, which also keeps the ratio division
        // below from dividing by zero.
        if (!(total <= 0)) {
            float drawHeight = barHeight * animProgress;
            if (drawHeight > 0) {
                float gainRatio, spentRatio;

                // In split mode, gain 30 and spent 10 give ratios 0.75 and 0.25; with drawHeight
                // 100 px, green takes the bottom 75 px and red the 25 px above it.
                if (mode == 1) {
                    gainRatio = (gain > 0) ? 1f : 0f;
                    spentRatio = 0f;
                } else if (mode == 2) {
                    gainRatio = 0f;
                    spentRatio = (spent > 0) ? 1f : 0f;
                } else {
                    gainRatio = (float)(gain / total);
                    spentRatio = (float)(spent / total);
                }

                float gainHeight = drawHeight * gainRatio;
                float spentHeight = drawHeight * spentRatio;

                // The fill rectangles are square-cornered, so clipping them to a rounded rectangle
                // the height of the filled part rounds their corners; save and restore drop the
                // clip before the label is drawn.
                Path clip = new Path();
                RectF barBottomRect = new RectF(left, bottom - drawHeight, right, bottom);
                clip.addRoundRect(barBottomRect, cornerRadius, cornerRadius, Path.Direction.CW);

                int saveCount = canvas.save();
                canvas.clipPath(clip);

                if (gainHeight > 0) {
                    barPaint.setColor(greenColor);
                    canvas.drawRect(left, bottom - gainHeight, right, bottom, barPaint);
                }

                if (spentHeight > 0) {
                    barPaint.setColor(redColor);
                    // Red starts where green ends, so together they exactly fill drawHeight.
                    canvas.drawRect(left, (bottom - gainHeight) - spentHeight, right, bottom - gainHeight, barPaint);
                }

                canvas.restoreToCount(saveCount);
            }
        }

        String monthName = getMonthLabel(month);
        textPaint.setColor(highlighted ? highlightColor : labelColor);
        textPaint.setFakeBoldText(highlighted);
        textPaint.getTextBounds(monthName, 0, monthName.length(), textBounds);
        float centerX = getWidth() / 2f;
        float labelY = getPaddingTop() + barHeight + labelGap;
        // drawText's y is the baseline, so adding the text height places the top of the label
        // about labelGap below the bar.
        canvas.drawText(monthName, centerX, labelY + Math.abs(textBounds.height()), textPaint);
    }

    public final void startAnimation(boolean reset) {
        // Cancelling first keeps an older animator from writing animProgress alongside the new
        // one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        if (reset) animProgress = 0f;

        // Starts from the current progress, so without reset a partly filled bar continues to full
        // rather than jumping back to empty.
        animator = ValueAnimator.ofFloat(animProgress, 1f);
        animator.setDuration(650);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // invalidate schedules onDraw, which reads the updated progress.
                animProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public double getGain() {
        return gain;
    }

    public int getMonth() {
        return month;
    }

    public String getMonthName() {
        return getMonthLabel(month);
    }

    public int getMonthRel() {
        return monthRel;
    }

    public double getSpent() {
        return spent;
    }

    public void setGain(double gain) {
        this.gain = gain;
        // Each new gain value empties the bar and animates it back to full at the new proportions.
        startAnimation(true);
    }

    public void setMonth(int month) {
        this.month = month;
        // A month change only redraws the label; the bar is not re-animated.
        invalidate();
    }

    public void setMonthRel(int monthRel) {
        // Stored for callers only; drawing does not use it.
        this.monthRel = monthRel;
    }

    public void setSpent(double spent) {
        this.spent = spent;
        startAnimation(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            // Without reset, the fill begins at whatever animProgress holds, which is 0 for a new
            // view.
            startAnimation(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops further updates to the detached view; animProgress keeps the value it
        // reached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
