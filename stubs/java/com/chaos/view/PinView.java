// Replacement for PinView (com.chaos.view:pinview), which Maven Central does not serve: an EditText drawn as one box per code digit.
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text entry and editing are the EditText's own; only the drawing differs: itemCount boxes side
 * by side (more when the text is longer), each showing one character of the text, and the box of
 * the next character highlighted while focused.
 */
public class PinView extends AppCompatEditText {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int itemCount = 4;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Only android:inputType is read here. The library's own attributes, such as itemCount,
        // are ignored, so the box count stays 4 unless setItemCount is called.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The library draws a cursor in the current box by default; here the cursor is always
        // hidden, and only the box highlight marks the position.
        setCursorVisible(false);
        setBackground(null);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int count) {
        itemCount = count;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minHeight = (int) (getTextSize() * 2.2f) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        int count = Math.max(itemCount, text.length());
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = width / count / 6;
        float size = Math.min((width - spacing * (count - 1)) / count, height);
        float start = left + (width - (size * count + spacing * (count - 1))) / 2;
        float y = top + (height - size) / 2;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float x = start + i * (size + spacing);
            box.set(x, y, x + size, y + size);
            boxPaint.setColor(isFocused() && i == text.length() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawRoundRect(box, size / 8, size / 8, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
