/*
 * Unlike the library's WheelPicker, which extends View and draws its own wheel, this one extends
 * the framework NumberPicker. NumberPicker's value-change callback fires only on user changes, so
 * setSelectedItemPosition never reaches the item-selected listener here.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

// Replacement for the WheelPicker library (cn.aigestudio.wheelpicker, not served by Maven Central):
// a scrolling picker over a data list, built on the framework NumberPicker. Only the members the
// app calls: setData/getData, setSelectedItemPosition/getCurrentItemPosition, the item-selected
// listener and setTypeface.
public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List data = new ArrayList();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < data.size()) {
                    listener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
                }
            }
        });
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        String[] labels = new String[Math.max(1, this.data.size())];
        labels[0] = "";
        for (int i = 0; i < this.data.size(); i++) {
            labels[i] = String.valueOf(this.data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        applyTypeface(this, typeface);
    }

    private static void applyTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, typeface);
            }
        }
    }
}
