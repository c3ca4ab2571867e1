/*
 * Draws bar chart data sets as rounded rectangles on top of MPAndroidChart's bar renderer. For
 * each data set it fills the base class's bar buffer with the animated bar corners in value space,
 * then maps them to pixels through the axis transformer. Each bar is then adjusted against the
 * pixel line of value zero before it is drawn. Bars that rise above that line are stretched below
 * it by a fixed offset and given a minimum visible height, and the corner radius of every drawn
 * bar is capped at half its height.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer
{
    /**
     * Corner radius in pixels, which is also the base of minTopGap.
     */
    public final float radius;
    /**
     * Pixels added below the zero line to the bottom of each bar that rises above it.
     */
    public final float bottomOffset;
    /**
     * Smallest height, in pixels, kept above the zero line for a nonzero rising bar; for example,
     * a radius of 8 gives 10.
     */
    public final float minTopGap;
    /**
     * Reused for every bar, so the draw loop allocates no rectangles.
     */
    public final RectF barRect = new RectF();

    /**
     * Constructor that accepts the chart, animator, viewPortHandler,
     * custom corner radius, and bottomExtraOffset.
     */
    public BarRenderer(BarDataProvider chart,
                       ChartAnimator animator,
                       ViewPortHandler viewPortHandler,
                       float radius,
                       float bottomExtraOffset)
    {
        super(chart, animator, viewPortHandler);
        this.radius = radius;
        this.bottomOffset = bottomExtraOffset;
        this.minTopGap = radius + 2f;
    }

    @Override
    public void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index)
    {
        BarDataProvider dataProvider = mChart;
        BarData barData = dataProvider.getBarData();
        if (barData == null)
        {
            return;
        }

        // prepare buffer and animation
        BarBuffer buffer = mBarBuffers[index];
        float phaseY = mAnimator.getPhaseY();
        float phaseX = mAnimator.getPhaseX();

        buffer.setPhases(phaseX, phaseY);

        // The cast requires the chart to be a BarLineChartBase; the flag tells the buffer whether
        // this axis is flipped.
        buffer.setInverted(((BarLineChartBase) mChart).isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(barData.getBarWidth());
        // feed writes four floats per entry (left, top, right and bottom in value space), and the
        // next line converts them to pixels in place.
        buffer.feed(dataSet);

        ((BarLineChartBase) mChart).getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(buffer.buffer);

        // compute baseline y in pixels
        MPPointD bottomVal = ((BarLineChartBase) mChart).getTransformer(dataSet.getAxisDependency()).getPixelForValues(0f, 0f);
        float baselineY = (float) bottomVal.y;
        // The pooled point is returned once its y value has been copied out.
        MPPointD.recycleInstance(bottomVal);

        // draw each bar
        for (int j = 0; j < buffer.buffer.length; j += 4)
        {
            // The entry index matches the bar index because each entry takes four buffer slots;
            // for example, slot 8 is entry 2.
            int barIndex = j / 4;
            BarEntry e = (BarEntry) dataSet.getEntryForIndex(barIndex);
            // Missing entries and entries whose y is 0 draw nothing.
            if (e == null || e.getY() == 0)
            {
                continue;
            }

            // skip if outside viewport
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
            {
                continue;
            }
            // A bar that starts past the right edge ends the loop, so no later bar in this data
            // set is drawn.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
            {
                return;
            }

            // set bar rectangle
            barRect.set(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3]
            );
            // ensure bars sit on the axis
            if (barRect.top < baselineY)
            {
                // extend bottom by the extra offset
                barRect.bottom = baselineY + bottomOffset;
                // enforce minimal top gap
                if (baselineY - barRect.top < minTopGap)
                {
                    // Example: with baseline 500, top 496 and radius 8, the gap of 4 is below 10,
                    // so top becomes 490.
                    barRect.top = baselineY - minTopGap;
                }
            }

            // skip empty bars
            if (barRect.bottom <= barRect.top)
            {
                // Bars whose top is at or below the zero line keep their buffer rectangle
                // unchanged, so a flat one stops here.
                continue;
            }

            // set color
            if (dataSet.getColors().size() == 1)
            {
                // A single color applies to every bar; otherwise each bar takes the color at its
                // own index.
                mRenderPaint.setColor(dataSet.getColor());
            }
            else
            {
                mRenderPaint.setColor(dataSet.getColor(barIndex));
            }

            // draw rounded bar capped at half-height
            float r = Math.min(this.radius, barRect.height() / 2f);
            // Example: radius 8 on a bar 12 pixels tall gives r = 6, so each end becomes a half
            // circle instead of overlapping arcs.
            canvas.drawRoundRect(barRect, r, r, this.mRenderPaint);
        }
    }
}
