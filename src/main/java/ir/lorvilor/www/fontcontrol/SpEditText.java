/*
 * An edit text that applies the shared font style, can take its hint from a localized string key
 * through the Rhint attribute, and reports the keyboard's Done action. Construction applies the
 * font first, then initFromAttributes installs the editor-action listener and resolves the hint. A
 * caller registers an IndexedCallback with setDoneListner. On Done, that callback is invoked with
 * null and this view's id, and the soft keyboard is closed. getValue reads the text as an integer
 * after removing commas.
 */
package ir.lorvilor.www.fontcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppHelper;

import lib.font.style.support.FontLoader;
import lib.font.style.support.IndexedCallback;
import lib.font.style.support.FontAttr;
import lib.font.style.support.FontStyleable;

public class SpEditText extends AppCompatEditText {

    public boolean updating;
    public IndexedCallback doneListener;

    public SpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyFont(this, attrs, FontAttr.SpFontStyle);
        initFromAttributes(attrs);
    }

    public SpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyFont(this, attrs, defStyleAttr);
        initFromAttributes(attrs);
     }

     /**
      * After a 200 ms delay, dispatches a synthetic down touch and then an up touch at (0, 0) to
      * this view, as if it were tapped. The Handler posts to the looper of the calling thread.
      */
     public void simulateTap(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SpEditText.this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                SpEditText.this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200);
     }

    public final void initFromAttributes(AttributeSet attrs) {
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only IME_ACTION_DONE is consumed, and returning true stops the default Done
                // handling. Any other action returns false and goes through the normal path.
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
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, FontStyleable.SpFont);
         // getNonResourceString gives only a literal string and returns null for a resource
         // reference. A null or empty value leaves the hint untouched.
         String  hint        =  a.getNonResourceString(FontStyleable.SpFont_Rhint);
        if(hint != null && !hint.equals("")){
            setHintR(hint);
        }
    }

    public int getValue(){
        // Example: the text "1,250" becomes "1250" and yields 1250. Empty or non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        return (Integer.valueOf(getText().toString().replace(",", "")));
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!updating) {

            String str      = text.toString();
            updating = false;
        }
    }

    /** Applies the default font style again, after the hint text was set. */
    public void applyFont() {
        FontLoader.applyFont(this, null, FontAttr.SpFontStyle);
    }

    public void setDoneListner(IndexedCallback doneListener){
        this.doneListener = doneListener;
    }

    public void setHintR(String rhint)
    {

        // Looks the key up for the language AppHelper.getLanguage reports; a null result keeps the
        // existing hint.
        String ret      =  AppHelper.loadProperty(getContext(),rhint, AppHelper.getLanguage());

        if(ret!=null)
            setHint(ret);
    }
}
