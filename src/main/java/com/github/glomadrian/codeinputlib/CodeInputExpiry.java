/*
 * Shows an expiry as digits drawn one per underline slot on an EditText, with a slash drawn after
 * the second slot and the real text held in a BoundedStack. init loads resource defaults, applies
 * XML attribute overrides, sizes underlineSections and the stack to codeLength, and builds the
 * paints. onSizeChanged lays out the slots and stores sectionWidth, and onDraw reads both, so it
 * must run before the first draw. onTextChanged pushes or pops the stack by comparing the new text
 * with previousText, then rewrites the text from the stack so that text, stack and previousText
 * agree.
 */
package com.github.glomadrian.codeinputlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;

import app.codeinput.ColorIds;
import app.codeinput.CoreAreaAttrs;
import app.codeinput.ExpiryEditorActionListener;
import app.codeinput.DimenIds;
import app.codeinput.OnInputCompleteListener;
import app.common.ViewUtils;
import app.text.CodeTextUtils;
import app.codeinput.ui.geom.Bounds;
import app.codeinput.ui.stack.BoundedStack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CodeInputExpiry extends EditText {
    public Paint underlinePaint;
    public Paint textPaint;
    public Paint selectedUnderlinePaint;
    public Bounds[] underlineSections;
    public BoundedStack<Character> charStack;
    public float underlineStrokeWidth;
    public float sectionReduction;
    public float spaceTextUnderline;
    public int underlineDefaultColor;
    public int underlineSelectedColor;
    public int hintColor;
    public String hintText;
    public int height;
    /**
     * Null during the EditText constructor, before init sets it to empty, so onTextChanged skips
     * any change fired then.
     */
    public String previousText;
    public OnInputCompleteListener doneListener;
    public Paint hintPaint;
    public float hintSize;
    public int codeLength;
    public int textColor;
    public int textSize;
    public int bottomPadding;
    public float hintX;
    public float hintOffsetY;
    public String typeFace;
    /**
     * Divisor of the slot width that gives the gap after the second slot.
     */
    public float gapFactor;
    /**
     * Slot width from the last onSizeChanged, read by onDraw to size the slash area.
     */
    public float sectionWidth;

    static {
        Pattern.compile("KEYCODE_(\\w)");
    }

    public CodeInputExpiry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CodeInputExpiry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void drawUnderline(float x, float y, float x2, float y2, Canvas canvas) {
        canvas.drawLine(x, y, x2, y2, underlinePaint);
    }

    public final void init(AttributeSet attrs) {

        // Focus, click and touch-mode focus are all switched on so the view can take keyboard
        // input.
        this.setFocusable(true);
        this.setEnabled(true);
        this.setClickable(true);
        this.setFocusableInTouchMode(true);

        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        setBackgroundResource(ColorIds.transparent);

        // An empty start sends the first typed character through the push-whole-text branch of
        // onTextChanged.
        previousText = "";

        // The caret stays hidden since onDraw paints digits from the stack, not the EditText's own
        // text.
        this.setCursorVisible(false);

        underlineStrokeWidth = getContext().getResources().getDimension(DimenIds.underline_stroke_width);

        getContext().getResources().getDimension(DimenIds.underline_width);

        sectionReduction = getContext().getResources().getDimension(DimenIds.section_reduction);

        textSize = Math.round(getContext().getResources().getDimension(DimenIds.text_size_card_no));

        spaceTextUnderline = getContext().getResources().getDimension(DimenIds.space_text_underline);

        underlineDefaultColor = getContext().getResources().getColor(ColorIds.underline_default_color);

        underlineSelectedColor = getContext().getResources().getColor(ColorIds.underline_selected_color);

        hintColor = getContext().getResources().getColor(ColorIds.hintColor);

        textColor =getContext().getResources().getColor(ColorIds.textColor);

        hintSize = getContext().getResources().getDimension(DimenIds.hint_size);

        getContext().getResources().getDimension(DimenIds.view_height);
        hintX = 0;
        hintOffsetY = 0;
        // Six slots unless the codes attribute overrides it.
        codeLength = 6;
        bottomPadding = 10;
        gapFactor = 3;
        typeFace = "font1";
        setOnEditorActionListener(new ExpiryEditorActionListener(this));

        TypedArray a =
                getContext().obtainStyledAttributes(attrs, CoreAreaAttrs.core_area);


        underlineDefaultColor = a.getColor(CoreAreaAttrs.core_area_underline_color, underlineDefaultColor);
        underlineSelectedColor =
                a.getColor(CoreAreaAttrs.core_area_underline_selected_color, underlineSelectedColor);
        hintColor = a.getColor(CoreAreaAttrs.core_area_underline_color, hintColor);
        hintText = a.getString(CoreAreaAttrs.core_area_hint_text);
        // A missing attribute keeps the default just assigned.
        codeLength = a.getInt(CoreAreaAttrs.core_area_codes, codeLength);
        textColor = a.getInt(CoreAreaAttrs.core_area_text_color, textColor);
        textSize = a.getDimensionPixelSize(CoreAreaAttrs.core_area_text_size, textSize);
        // getString returns null for a missing attribute, so the check below restores font1.
        typeFace = a.getString(CoreAreaAttrs.core_area_type_face);
        if (typeFace == null || typeFace.equals("")) {
            typeFace = "font1";
        }
        a.recycle();

        // Sized once from codeLength; later changes to codeLength do not resize them.
        underlineSections = new Bounds[codeLength];
        charStack = new BoundedStack<>();
        charStack.capacity = codeLength;

        this.underlinePaint = new Paint();
        underlinePaint.setColor(underlineDefaultColor);
        underlinePaint.setStrokeWidth(3);

        selectedUnderlinePaint = ViewUtils.createPaint(underlinePaint, Paint.Style.STROKE);
        selectedUnderlinePaint.setColor(underlineSelectedColor);
        selectedUnderlinePaint.setStrokeWidth(underlineStrokeWidth);

        this.textPaint = ViewUtils.createPaint(selectedUnderlinePaint, Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);


        // Loads fonts/<typeFace>.ttf from assets; unlike CodeInputCardNo, no face is made bold.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                ViewUtils.builderOf("fonts/").append(typeFace).append(".ttf").toString());
        textPaint.setTypeface(tf);


        hintPaint = new Paint();
        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(underlineDefaultColor);

    }

    /**
     * The text is set before the stack is refilled, so the stack ends up holding exactly the
     * characters of value, whatever onTextChanged did during setText; null or empty input is
     * ignored.
     */
    public void setTextExact(String value) {
        if (value != null && !value.equals("")) {
            this.setText(value);
            charStack.clear();
            for (int i = 0; i < value.length(); i++) {
                charStack.push(value.toCharArray()[i]);
            }
        }
    }

    public void setDoneListner(OnInputCompleteListener doneListener) {
        this.doneListener = doneListener;
    }

    /**
     * Pushes only the first character; null or empty input pushes nothing, and the result is
     * always true.
     */
    public final boolean pushCharacter(String text) {
        if (text != null && text.length() != 0) {
            char character = text.charAt(0);
            charStack.push(character);
        }
        return true;
    }

    /**
     * Normalizes the stack's string with CodeTextUtils and boxes each char; the array length
     * follows the normalized string.
     */
    public Character[] getCode() {
        String sEN = CodeTextUtils.normalize(getContext(), charStack.toString());
        char[] cEN = sEN.toCharArray();
        List<Character> ret = new ArrayList<>();
        for (char c : cEN){
            ret.add(c);
        }

        return ret.toArray(new Character[cEN.length]);
    }

    @Override
    public void onDraw(Canvas canvas) {

        float offsetX = getScrollX();
        for (int i = 0; i < underlineSections.length; i++) {
            Bounds bounds = underlineSections[i];
            float left = bounds.left + sectionReduction + offsetX;
            float y = bounds.top - spaceTextUnderline;
            float right = bounds.right + offsetX - sectionReduction;
            float y2 = bounds.bottom - spaceTextUnderline;

            drawUnderline(left, y, right, y2, canvas);
            // The slash follows slot 1, between the month pair and the rest.
            if (i == 1) {
                // separator between month and year
                int separatorOffset = (int) (sectionWidth / 3);
                float separatorLeft = 5 + right;
                float x = ViewUtils.center(separatorOffset + separatorLeft, separatorLeft, 2, separatorLeft);
                // textPaint is shared with the digits, so the 2 px enlargement for the slash is
                // undone right after it is drawn.
                textPaint.setTextSize(textPaint.getTextSize()+2);
                // The slash baseline is 5 px below height - bottomPadding, 10 px lower than the
                // digit baseline.
                canvas.drawText(CodeTextUtils.normalize(this.getContext(), "/"), x, height - bottomPadding + 5, textPaint);
                textPaint.setTextSize(textPaint.getTextSize()-2);
            }
            if (charStack.toArray().length > i && charStack.size() != 0) {

                Character c = charStack.get(i);
                float x = ViewUtils.center(right, left, 2, left);
                // Each digit passes through CodeTextUtils.normalize before it is drawn.
                canvas.drawText(CodeTextUtils.normalize(this.getContext(), c.toString()), x, height - bottomPadding - 5, textPaint);
            }
        }
        if (hintText != null) {
            canvas.drawText(hintText, hintX, height - bottomPadding - hintOffsetY, hintPaint);
        }
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    /**
     * Asks for 240 by 75 px when unconstrained and caps those under AT_MOST; with no super call,
     * the final setMeasuredDimension is required.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width;
        float height;

        float widthMode = MeasureSpec.getMode(widthMeasureSpec);
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);

        float heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(240, widthSize);
        } else {
            //Be whatever you want
            width = 240;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(75, heightSize);
        } else {
            //Be whatever you want
            height = 75;
        }

        //MUST CALL THIS
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSelectionChanged(int selStart, int selEnd) {
        Selection.setSelection(getText(), getText().length(), getText().length());
    }

    @Override
    public void onSizeChanged(int world_w, int h, int w, int height) {
        super.onSizeChanged(world_w, h, w, height);
        this.height = h;
        // Integer division comes first: 240 px with 6 slots gives 240/9 = 26, so 2.6, truncated to
        // 2.
        sectionReduction = (int) (world_w / (codeLength + 3) * 0.1);
        // 1/gapFactor binds before the addition: with gapFactor 3 and 6 slots, 240/6.333 gives
        // slots of about 37.89 px, so six slots plus one third-slot gap exactly fill the width.
        float storage = world_w / (codeLength+1/gapFactor);
        sectionWidth = storage;
        for (int i = 0; i < codeLength; i++) {

            // the second section is followed by an extra gap
            float sectionStart = (i * storage + (i >= 2 ? 1 : 0) * (storage/gapFactor));
            underlineSections[i] =
                    new Bounds(sectionStart, this.height, sectionStart + storage, this.height);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        super.onTextChanged(charSequence, start, i1, i2);
        if (previousText == null) {
            return;
        }
        String newText = charSequence.toString();
        // The length difference from the last accepted text decides between a push and pops.
        int characterDiff = newText.length() - previousText.length();

        if (characterDiff != 0) {

            if (characterDiff > 0) {
                if (previousText.equals("")) {
                    // From empty, only the first character of the new text is kept.
                    pushCharacter(newText);
                } else {
                    // Only the character right after the old text is pushed, even if more arrived
                    // at once.
                    pushCharacter(newText.substring(previousText.length(), previousText.length() + 1));
                }
            } else {
                // One pop per removed character.
                for (int d = 0; d > characterDiff; d--) {
                    charStack.pop();
                }
            }
        }

        String trustedCharacters = "";

        for (int i = 0; i < charStack.size(); i++) {
            trustedCharacters = ViewUtils.builderOf(trustedCharacters).append(charStack.get(i)).toString();
        }

        // Set before setTextKeepState, so the nested onTextChanged sees equal lengths and stops
        // after an identical rebuild.
        previousText = trustedCharacters;

        if (!newText.equals(trustedCharacters)) {
            setTextKeepState(trustedCharacters);
        }

    }


}
