/*
 * A text view that draws outlined text by painting twice: a stroke pass in outlineColor with the
 * saved shadow, then a fill pass in textColor without a shadow. The fields hold these settings.
 * The overridden setTextColor and setShadowLayer record their arguments so each pass can restore
 * them. applyOutline and onDraw change the paint through the superclass methods, which leaves the
 * fields intact.
 */
package ir.lorvilor.www.fontcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import lib.font.style.support.FontStyleable;

public class SpTextViewOutline extends SpTextView {

    public int outlineSize;
    public int outlineColor;
    public int shadowColor;
    public int textColor;

    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;

    public SpTextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {

        outlineSize  = 0;
        outlineColor = 0;
        // Captured after the superclass constructor has applied the layout's text color, so it
        // serves as the fill color.
        textColor  = getCurrentTextColor();

        if (attrs != null)
        {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, FontStyleable.TextViewOutline);
            // The dimension is converted to pixels and truncated, so 2.5px becomes 2.
            if ( ta.hasValue(FontStyleable.TextViewOutline_outlineSize) )
                this.outlineSize = (int)ta.getDimension(FontStyleable.TextViewOutline_outlineSize, 0);

            if ( ta.hasValue(FontStyleable.TextViewOutline_outlineColor) )
                this.outlineColor = ta.getColor(FontStyleable.TextViewOutline_outlineColor, 0);

            // Shadow values are read only if at least one shadow attribute is set; any missing
            // ones default to 0.
            if ( ta.hasValue(FontStyleable.TextViewOutline_android_shadowRadius) ||
                    ta.hasValue(FontStyleable.TextViewOutline_android_shadowDx) ||
                    ta.hasValue(FontStyleable.TextViewOutline_android_shadowDy) ||
                    ta.hasValue(FontStyleable.TextViewOutline_android_shadowColor) )
            {
                this.shadowRadius = ta.getFloat(FontStyleable.TextViewOutline_android_shadowRadius, 0);
                this.shadowDx = ta.getFloat(FontStyleable.TextViewOutline_android_shadowDx, 0);
                this.shadowDy = ta.getFloat(FontStyleable.TextViewOutline_android_shadowDy, 0);
                this.shadowColor = ta.getColor(FontStyleable.TextViewOutline_android_shadowColor, 0);
            }

            ta.recycle();
        }

    }

    public void setTextColor(int textColor)
    {
        super.setTextColor(textColor);
        this.textColor = textColor;
    }

    public void setShadowLayer(float radius, float dx, float dy, int color)
    {
        super.setShadowLayer(radius, dx, dy, color);

        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
    }

    public final void applyOutline()
    {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is in pixels, and the shadow applies to the outline pass only.
        paint.setStrokeWidth(outlineSize);

        super.setTextColor(outlineColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The fill pass leaves the paint in fill style, so every draw and every measure re-applies
        // the outline settings first.
        applyOutline();
        super.onDraw(canvas);

        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.setTextColor(textColor);
        super.setShadowLayer(0,0,0,0);

        // second pass draws the filled text over the outline
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        applyOutline();
        // Measurement runs with the outline paint state, the same state the first draw pass starts
        // with.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOutlineSize(int outlineSize) {
        // No redraw is requested here; the new size is used the next time onDraw or onMeasure
        // calls applyOutline.
        this.outlineSize = outlineSize;
    }

    public void setOutlineColor(int color) {
        this.outlineColor = color;
    }

}
