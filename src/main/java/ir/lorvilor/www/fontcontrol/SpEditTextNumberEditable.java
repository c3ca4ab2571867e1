/*
 * A numeric edit text that lets the user edit freely and only converts typed or pasted digits to
 * their localized form. onTextChanged rewrites the text once per user change, and the updating
 * flag absorbs the nested change that the rewrite itself causes. Pasting replaces the whole
 * content with the localized clipboard text. The getValue methods strip commas and parse the text.
 * On Done, the registered IndexedCallback is invoked with this view's id and the keyboard closes.
 */
package ir.lorvilor.www.fontcontrol;

import android.content.ClipData;
import android.content.ClipboardManager;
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

public class SpEditTextNumberEditable extends AppCompatEditText {

    public boolean updating = false;
    public IndexedCallback doneListener;

    public SpEditTextNumberEditable(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyFont(this, attrs, FontAttr.SpFontStyle);
        initFromAttributes(context, attrs);
    }

    public SpEditTextNumberEditable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyFont(this, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    public void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, FontStyleable.SpFontProp);
        a.getBoolean(FontStyleable.SpFont_useSperator, true);
        a.recycle();
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only Done is consumed and returns true; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (doneListener != null) {
                        doneListener.invoke(null, getId());
                    }
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    public int getValue() {
        // Example: "1,250" gives 1250. Empty text, or a value beyond int range, throws
        // NumberFormatException; getValueLong accepts values up to Long.MAX_VALUE.
        return Integer.valueOf(getText().toString().replace(",", ""));
    }

    public long getValueLong() {
        return Long.valueOf(getText().toString().replace(",", ""));
    }

    public String getValueString() {
        return (getText().toString().replace(",", ""));
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        String textstr = text.toString();
        // An empty field is left alone, and the updating flag is not touched in that case.
        if (textstr.length() == 0) {
            return;
        }

        // This is the second entry, caused by setTextKeepState below. Clearing the flag and
        // stopping here means each user edit is localized once.
        if (updating) {
            updating = false;
            return;
        }

        updating = true;
        String datain = text.toString();

        {
            datain = AppHelper.localizeDigits(getContext(), datain );
        }

        setTextKeepState(datain);
    }



    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default paste runs first. For a paste, the whole text is then replaced with the
        // first clipboard item in localized digits, which discards the text that was there before.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                // A clip with no primary item, or no text in its first item, keeps the default
                // paste result.
                if (clipboard.getPrimaryClip() != null) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) {
                        setTextKeepState(AppHelper.localizeDigits(getContext(),AppHelper.localizeDigits(getContext(), item.getText().toString())).toString());
                    }
                }
                break;
            default:
                break;
        }
        
        return consumed;
    }

    public void setDoneListner(IndexedCallback doneListener){
        this.doneListener = doneListener;
    }

}
