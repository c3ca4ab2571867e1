// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final ChartAnimator mAnimator;
    protected final Paint mRenderPaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        this.mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The library's DataRenderer also makes drawValues, drawExtras and drawHighlighted abstract;
     * here subclasses need only these two.
     */
    public abstract void initBuffers();

    public abstract void drawData(Canvas c);
}
