/*
 * A numeric edit text that rewrites its own content on every change. It keeps the integer part,
 * parses it as a long, optionally regroups it with AppHelper.formatInteger and shows it in
 * localized digits. The updating flag guards this rewrite, because setting the text fires
 * onTextChanged again. onSelectionChanged keeps the caret at the end, and getValue parses the
 * displayed text back into a Long. On Done, the registered IndexedCallback runs with this view's
 * id and the keyboard closes.
 */
package ir.lorvilor.www.fontcontrol;

import android.annotation.SuppressLint;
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

public class SpEditTextNumber extends AppCompatEditText {

    public boolean updating;
    public IndexedCallback doneListener;
    public boolean useSeparator;

    public SpEditTextNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyFont(this, attrs, FontAttr.SpFontStyle);
        initFromAttributes(context,attrs);
    }

    public SpEditTextNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyFont(this, attrs, defStyleAttr);
        initFromAttributes(context,attrs);
    }

     public void simulateTap(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SpEditTextNumber.this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                SpEditTextNumber.this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200);
     }

    public void moveCursorToEnd() {
        // A null text counts as length 0, so the caret goes to position 0.
        setSelection(getText() == null ? 0 : getText().length());
    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, FontStyleable.SpFontProp);
        // The useSperator attribute defaults to true, so grouping is on unless the layout turns it
        // off.
        useSeparator =  a.getBoolean(FontStyleable.SpFont_useSperator,true);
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

    public Long getValue(){
        // Strips commas, normalizes the digits and keeps only digits before parsing. Any failure,
        // such as empty text, is swallowed and null is returned.
        Long a =null;
        try {
            String v1 = AppHelper.normalizeDigits(getContext(), getText().toString().replace(",", ""));
            v1 = AppHelper.digitsOnly(v1);
            a = Long.parseLong(v1);
        }catch (Exception e) {}
        return a;
    }

    @SuppressLint("MissingSuperCall")
    public void onSelectionChanged(int selStart, int selEnd) {
        // Ignores the requested range and moves the caret to the end of the text.
        setSelection( getText().length());
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {


            try {
                // The flag is set around setTextKeepState below, so the nested call made by that
                // rewrite returns here without reformatting.
                if (updating) {
                    return;
                }

                // Only the part before the first '.' is kept, so "12.5" is handled as "12"; an
                // empty field becomes "0".
                String[] splitinput = text.toString().split("[.]");

                String str = splitinput[0].replace(",", "").replace(" ","" );
                if(str.equals("")) {
                    str = "0";
                }
                Long result=0L;
                try {
                    // If parsing fails, for example when a new digit pushes the value past
                    // Long.MAX_VALUE, the retry parses the text without its last character. A
                    // second failure returns and leaves the text as typed.
                    result = Long.valueOf((str!=null && !str.isEmpty())?AppHelper.digitsOnly(AppHelper.normalizeDigits(getContext(), str)):"0");
                } catch (Exception e) {
                    // remove last char and try again

                    try {
                        result = Long.valueOf(AppHelper.digitsOnly(AppHelper.normalizeDigits(getContext(), str.substring(0, str.length() - 1).replace(",", ""))));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }

                }

                // With useSeparator off, the stripped input str is shown instead of the parsed
                // value, so "007" stays "007" rather than becoming 7.
                String changed = useSeparator?AppHelper.formatInteger(result):str;
               changed =  AppHelper.localizeDigits(getContext(),changed);

                 updating = true;
                setTextKeepState(changed);

                updating = false;

                // This selection change reaches onSelectionChanged, which moves the caret on to
                // the end.
                setSelection( getText().length()-1);
                super.onTextChanged(text, start, before, count);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    public void setDoneListner(IndexedCallback doneListener){
        this.doneListener = doneListener;
    }

}
