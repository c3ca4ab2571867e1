/*
 * A text view that applies the shared font style and reads extra layout attributes: string keys
 * for localized text and hint, a blur radius, and a vertical flag. The text key is kept in textR
 * and resolved again each time the window gains focus. That way the text follows whatever language
 * AppHelper.getLanguage reports at that moment. With vertical set, onDraw paints the text itself,
 * rotated a quarter turn counter-clockwise about the view's center.
 */
package ir.lorvilor.www.fontcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppHelper;

import lib.font.style.support.FontLoader;
import lib.font.style.support.FontAttr;
import lib.font.style.support.FontStyleable;

public class SpTextView extends AppCompatTextView {

    public String textR;
    public boolean vertical;
    /**
     * Reused by each vertical draw to hold the measured text bounds.
     */
    public Rect textBounds = new Rect();

    public SpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyFont(this, attrs, FontAttr.SpFontStyle);
         initFromAttributes(attrs);
    }

    public SpTextView(Context context) {
        // Instances created in code pass null attributes, so only the default font style and
        // attribute defaults apply.
        super(context, null);
        FontLoader.applyFont(this, null, FontAttr.SpFontStyle);
        initFromAttributes(null);
    }

    public SpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyFont(this, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }


    @SuppressLint("SuspiciousIndentation")
    public final void initFromAttributes(AttributeSet attrs) {
         TypedArray  a =  this.getContext().obtainStyledAttributes(attrs, FontStyleable.SpFont);
           vertical =  a.getBoolean(FontStyleable.SpFont_vertical,false);

        String rTextTmp        =  a.getNonResourceString(FontStyleable.SpFont_Rtext);
        if(rTextTmp != null && !rTextTmp.equals("")){
            setTextR(rTextTmp);
        }

        String rhint        =  a.getNonResourceString(FontStyleable.SpFont_Rhint);
        if(rhint != null && !rhint.equals("")){
            setHintR(rhint);
        }

       int  blurr_radius        = a.getInt(FontStyleable.SpFont_blur_radius,0);
       if(blurr_radius>0){
           // BlurMaskFilter needs a software layer, because hardware-accelerated drawing ignores
           // mask filters. The filter radius is a third of the attribute, with a minimum of 1: 9
           // gives 3, and 2 gives 0, which is raised to 1.
           setLayerType(LAYER_TYPE_SOFTWARE, null);
           BlurMaskFilter filter = new BlurMaskFilter(Math.max(1, blurr_radius/3), BlurMaskFilter.Blur.NORMAL);
           getPaint().setMaskFilter(filter);
       }


    }

    public String getTextR() {
        return textR;
    }

    public void setTextR(String rtext)
    {
        // The key is stored before the empty check, so clearing it also stops onWindowFocusChanged
        // from reloading the text.
        textR = rtext;
        if(rtext ==null || rtext.equals(""))
            return;
        String ret      =  AppHelper.loadProperty(getContext(),rtext, AppHelper.getLanguage());

        if(ret!=null)
              setText(ret);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

 }

    public void setHintR(String rhint)
    {

        String ret      =  AppHelper.loadProperty(getContext(),rhint, AppHelper.getLanguage());

        if(ret!=null)
            setHint(ret);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(!hasWindowFocus){
            return;
        }
        if(textR!=null && !textR.equals("")) {
            setTextR(textR);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (vertical) {
            // Example: a 100 by 40 view has its center at (50, 20). Text 60 wide then starts at x
            // = 20 along the rotated axis, with its baseline at 23.
            int centerX = getMeasuredWidth() / 2;
            int centerY = getMeasuredHeight() / 2;

            // Get the bounds of the text
            getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), textBounds);

            canvas.save();
            // rotate around the center of the view
            canvas.rotate(-90, centerX, centerY);

            canvas.drawText(getText().toString(), centerX - (textBounds.width() / 2), centerY + 3, getPaint());
             canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

}
