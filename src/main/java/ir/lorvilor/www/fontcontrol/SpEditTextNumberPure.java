/*
 * A numeric edit text that strips commas and spaces from each change and shows the rest in
 * localized digits, without grouping or parsing. The updating flag wraps each rewrite so the
 * change it fires is ignored. onSelectionChanged keeps the caret at the end. The getValue methods
 * read the text back after removing commas. On Done, the registered IndexedCallback runs with this
 * view's id and the keyboard closes.
 */
package ir.lorvilor.www.fontcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppHelper;

import lib.font.style.support.FontLoader;
import lib.font.style.support.IndexedCallback;
import lib.font.style.support.FontAttr;
import lib.font.style.support.FontStyleable;

public class SpEditTextNumberPure extends AppCompatEditText {

    public boolean updating;
    public IndexedCallback doneListener;

    public SpEditTextNumberPure(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyFont(this, attrs, FontAttr.SpFontStyle);
        initFromAttributes(context,attrs);
    }

    public SpEditTextNumberPure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyFont(this, attrs, defStyleAttr);
        initFromAttributes(context,attrs);
    }

    public final void initFromAttributes(Context context,AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, FontStyleable.SpFontProp);
         a.getBoolean(FontStyleable.SpFont_useSperator,true);
        a.recycle();

        setOnEditorActionListener(new  TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    if(doneListener!=null){
                        doneListener.invoke(null,getId());
                    }
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    public int getValue(){
        // Example: "3,400" gives 3400; empty text or a value outside int range makes
        // Integer.valueOf throw.
        return (Integer.valueOf(getText().toString().replace(",", "")));
    }

    public long getValueLong(){
        return (Long.valueOf(getText().toString().replace(",", "")));
    }

    public String getValueString(){
        // Only commas are removed; the digits are returned in whatever form is displayed.
        return (getText().toString().replace(",", ""));
    }

    @SuppressLint("MissingSuperCall")
    public void onSelectionChanged(int selStart, int selEnd) {
        // The requested range is ignored, and the caret is always placed after the last character.
        setSelection( getText().length());
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

            if (!updating) {

                // Example: "1, 2" becomes "12". If nothing remains, the field is cleared, which
                // also drops any commas or spaces that were typed.
                String str      = text.toString().replace(",", "").replace(" ","" );
                if(str.length() == 0) {
                    updating = true;
                    setTextKeepState("");
                    updating = false;

                }else {
                    str = AppHelper.localizeDigits(getContext(),AppHelper.localizeDigits(getContext(), str));
                    updating = true;
                    setTextKeepState(str);
                    updating = false;

                }

                // Reached only for changes made outside the guard, after the rewrite has been
                // applied.
                super.onTextChanged(text, start, lengthBefore, lengthAfter);
            }
    }

    public void setDoneListner(IndexedCallback doneListener){
        this.doneListener = doneListener;
    }

    public void setHintR(String rhint)
    {

        // Looks up the key for AppHelper.getLanguage(); a null result leaves the hint as it was.
        String ret      =  AppHelper.loadProperty(getContext(),rhint, AppHelper.getLanguage());

        if(ret!=null)
            setHint(ret);

    }

}
