// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A chart with an x axis at the bottom, a left and a right y axis, and a data renderer. */
public abstract class BarLineChartBase<T extends BarData> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected DataRenderer mRenderer;
    protected String mNoDataText = "No chart data available.";
    /**
     * These flags are only stored. This view handles no touch, zoom or drag, unlike the library
     * chart.
     */
    protected boolean mTouchEnabled = true, mScaleEnabled = true, mPinchZoom = false, mDoubleTapToZoom = true, mDragEnabled = true;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mMinOffset = 15f;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
    public void setExtraTopOffset(float offset) { mExtraTopOffset = Utils.convertDpToPixel(offset); }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }
    public void setMinOffset(float offset) { mMinOffset = offset; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        // This is always false here, where the library returns whether the y axis on that side is
        // inverted.
        return false;
    }

    private YAxis axis(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    private float min(AxisBase a, float dataMin) { return a.isAxisMinCustom() ? a.mAxisMinimum : dataMin; }
    private float max(AxisBase a, float dataMax) { return a.isAxisMaxCustom() ? a.mAxisMaximum : dataMax; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                textPaint.setColor(0xFFF7BD00);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        float off = Utils.convertDpToPixel(mMinOffset);
        float labelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() + mXAxis.getYOffset() : 0f;
        textPaint.setTextSize(mAxisRight.getTextSize());
        float rightLabels = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? textPaint.measureText("0000000") + mAxisRight.getXOffset() : 0f;
        // Only the right-axis labels get reserved space here. The library also reserves the width
        // of the left-axis labels and room for the legend.
        mViewPortHandler.restrainViewPort(off + mExtraLeftOffset, off + mExtraTopOffset, off + mExtraRightOffset + rightLabels,
                off + mExtraBottomOffset + labelHeight, getWidth(), getHeight());
        float xMin = min(mXAxis, mData.getXMin()), xMax = max(mXAxis, mData.getXMax());
        for (YAxis.AxisDependency which : YAxis.AxisDependency.values()) {
            YAxis a = axis(which);
            // Both y axes span all the data here, with no extra space, unlike the library, which
            // adds 10 percent above and below by default.
            float yMin = min(a, mData.getYMin()), yMax = max(a, mData.getYMax());
            getTransformer(which).prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        }
        RectF content = mViewPortHandler.getContentRect();
        drawYAxis(canvas, mAxisRight, content, true);
        drawYAxis(canvas, mAxisLeft, content, false);
        // The description and legend are never drawn here, unlike the library.
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        drawXAxis(canvas, content, xMin, xMax);
    }

    private void drawYAxis(Canvas canvas, YAxis a, RectF content, boolean right) {
        if (!a.isEnabled()) {
            return;
        }
        float yMin = min(a, mData.getYMin()), yMax = max(a, mData.getYMax());
        int count = a.getLabelCount();
        Transformer t = getTransformer(a.getAxisDependency());
        gridPaint.setColor(a.getGridColor());
        gridPaint.setStrokeWidth(a.getGridLineWidth());
        textPaint.setColor(a.getTextColor());
        textPaint.setTextSize(a.getTextSize());
        textPaint.setTypeface(a.getTypeface());
        textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        // Labels are spread evenly here whether or not labels are forced. The library rounds the
        // steps of unforced labels and honors granularity.
        for (int i = 0; i < count; i++) {
            // Forced labels are spread evenly from the axis top down to its bottom.
            float value = count == 1 ? yMax : yMax - (yMax - yMin) * i / (count - 1);
            float y = (float) t.getPixelForValues(0f, value).y;
            if (a.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (a.isDrawLabelsEnabled()) {
                String label = a.getValueFormatter() != null ? a.getValueFormatter().getFormattedValue(value, a) : String.valueOf(value);
                float x = right ? content.right + a.getXOffset() : content.left - a.getXOffset();
                canvas.drawText(label, x, y + a.getTextSize() / 3f, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, float xMin, float xMax) {
        // The x-axis position is ignored here and no x grid lines are drawn. Labels always go
        // below the content.
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setColor(mXAxis.getTextColor());
        textPaint.setTextSize(mXAxis.getTextSize());
        textPaint.setTypeface(mXAxis.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        int count = mXAxis.getLabelCount();
        Transformer t = getTransformer(YAxis.AxisDependency.LEFT);
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? xMin : xMin + (xMax - xMin) * i / (count - 1);
            String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getFormattedValue(value, mXAxis) : String.valueOf(value);
            float x = (float) t.getPixelForValues(value, 0f).x;
            canvas.drawText(label, x, content.bottom + mXAxis.getYOffset() + mXAxis.getTextSize(), textPaint);
        }
    }
}
