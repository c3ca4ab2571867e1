/*
 * EditText that clears its hint while focused or touched and restores, on focus loss, the hint it
 * had at construction.
 */
package ir.lorvilor.www.meb_bank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class MAppCompatEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnTouchListener{
    public String originalHint = "";

    public MAppCompatEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        initHintHandling();
    }

    public MAppCompatEditText(Context context, AttributeSet attrs, int defaultStyle){
        super(context, attrs, defaultStyle);
        initHintHandling();
    }

    public final void initHintHandling() {
        // Captured once, so a hint set later from code is replaced by this value on the next focus
        // loss.
        originalHint = getHint() != null ? getHint().toString() : "";
        // The view registers itself as its own listener, so any other setOnFocusChangeListener or
        // setOnTouchListener call replaces this behaviour.
        setOnFocusChangeListener(this);
        setOnTouchListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setHint("");
        } else {
            setHint(originalHint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setHint("");
        // Returning false lets the touch continue to normal handling, so the cursor and focus
        // still work.
        return false;
    }
}
