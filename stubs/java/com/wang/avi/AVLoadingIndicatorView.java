// Replacement for AVLoadingIndicatorView (com.wang.avi:library), which Maven Central does not serve: a loading indicator of three pulsing dots.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Draws three dots in the indicator colour (white by default) that grow and shrink one after the
 * other while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private static final long PERIOD = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void smoothToShow() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        startAnimation(fadeIn);
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        startAnimation(fadeOut);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = w / 12;
        float radius = Math.min((w - spacing * 2) / 6, h / 2);
        float cy = getPaddingTop() + h / 2;
        float start = getPaddingLeft() + (w - radius * 6 - spacing * 2) / 2 + radius;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // each dot's scale runs 1 -> 0.3 -> 1 over PERIOD, the dots a third of a period apart
            float phase = ((now + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            float scale = 0.3f + 0.7f * Math.abs(1f - 2f * phase);
            canvas.drawCircle(start + i * (radius * 2 + spacing), cy, radius * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
