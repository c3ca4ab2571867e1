/*
 * A button that applies the shared font style when it is built and can take its label from a
 * localized string key. The key comes from the Rtext layout attribute or from setTextR. The key is
 * kept in rText, while the visible text is whatever AppHelper.loadProperty returns for the current
 * language. Disabling the button also dims it to half opacity.
 */
package ir.lorvilor.www.fontcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.AppHelper;

import lib.font.style.support.FontLoader;
import lib.font.style.support.FontAttr;
import lib.font.style.support.FontStyleable;

public class SpButton extends AppCompatButton {

    public String rText;

    public String getTextR() {
        return rText;
    }

    public SpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument constructor uses FontAttr.SpFontStyle as the font style; the
        // three-argument one passes its own defStyleAttr instead.
        FontLoader.applyFont(this, attrs, FontAttr.SpFontStyle);
         applyRtextAttribute(attrs);
    }

    public SpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyFont(this, attrs, defStyleAttr);
        applyRtextAttribute(attrs);
    }

    public final void applyRtextAttribute(AttributeSet attrs) {
         TypedArray  a =  this.getContext().obtainStyledAttributes(attrs, FontStyleable.SpFont);
        String rTextTmp        =  a.getNonResourceString(FontStyleable.SpFont_Rtext);
        if(rTextTmp != null && !rTextTmp.equals("")){
            setTextR(rTextTmp);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        if(enabled == true){
            setAlpha(1f);
        }else{
            setAlpha(0.5f);
        }
        super.setEnabled(enabled);
    }

    public void setTextR(String rtext)
    { this.rText = rtext;
          String ret      =  AppHelper.loadProperty(getContext(),rtext, AppHelper.getLanguage());

        if(ret!=null)
              setText(ret);
    }
}
