package app.common;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;

import f.h.d.a.g.a.a;
import f.h.d.a.j.c_2;

/**
 * Draws rounded bars, stretched below the zero line by bottomOffset and kept at least minTopGap
 * tall above it.
 */
public class BarRenderer extends f.h.d.a.i.b
{
    public final float radius;
    public final float bottomOffset;
    public final float minTopGap;
    public final RectF barRect = new RectF();

    /**
     * Constructor that accepts the chart, animator, viewPortHandler,
     * custom corner radius, and bottomExtraOffset.
     */
    public BarRenderer(a chart,
                       f.h.d.a.a.a animator,
                       f.h.d.a.j.j_2 viewPortHandler,
                       float radius,
                       float bottomExtraOffset)
    {
        super(chart, animator, viewPortHandler);
        this.radius = radius;
        this.bottomOffset = bottomExtraOffset;
        // E.g. radius 8 gives a minimum height of 10 px above the baseline.
        this.minTopGap = radius + 2f;
    }

    @Override
    public void k(Canvas canvas, f.h.d.a.d.b dataSet, int index)
    {
        a dataProvider = (a) g;
        f.h.d.a.d.a barData = dataProvider.getBarData();
        if (barData == null)
        {
            return;
        }

        // prepare buffer and animation
        f.h.d.a.b.a buffer = i[index];
        float phaseY = b.b;
        float phaseX = b.a;

        buffer.c = phaseY;
        buffer.d = phaseX;

        buffer.f = ((BarLineChartBase) g).q(dataSet.d);
        buffer.g = barData.j;
        buffer.b(dataSet);

        ((BarLineChartBase) g).p(dataSet.d).e(buffer.b);

        // compute baseline y in pixels
        c_2 bottomVal = ((BarLineChartBase) g).p(dataSet.d).a(0f, 0f);
        float baselineY = (float) bottomVal.c;
        c_2.d.c(bottomVal);

        // draw each bar
        for (int j = 0; j < buffer.b.length; j += 4)
        {
            int barIndex = j / 4;
            BarEntry e = (BarEntry) dataSet.e(barIndex);
            // Missing entries and entries whose a_3 is 0 draw nothing.
            if (e == null || e.a_3 == 0)
            {
                continue;
            }

            // skip if outside viewport
            if (!a_3.e(buffer.b[j + 2]))
            {
                continue;
            }
            if (!a_3.f(buffer.b[j]))
            {
                return;
            }

            // set bar rectangle
            barRect.set(
                    buffer.b[j],
                    buffer.b[j + 1],
                    buffer.b[j + 2],
                    buffer.b[j + 3]
            );
            // ensure bars sit on the axis
            if (barRect.top < baselineY)
            {
                // extend bottom by the extra offset
                barRect.bottom = baselineY + bottomOffset;
                // enforce minimal top gap
                if (baselineY - barRect.top < minTopGap)
                {
                    barRect.top = baselineY - minTopGap;
                }
            }

            // skip empty bars
            if (barRect.bottom <= barRect.top)
            {
                continue;
            }

            // set color
            if (dataSet.a_3.size() == 1)
            {
                c.setColor(dataSet.a());
            }
            else
            {
                c.setColor(dataSet.b(barIndex));
            }

            // draw rounded bar capped at half-height
            float r = Math.min(this.radius, barRect.height() / 2f);
            canvas.drawRoundRect(barRect, r, r, this.c);
        }
    }
}
