/*
 * Numeric EditText that stores the entered code in a bounded character stack and paints it as
 * codesCount underlined slots in place of the normal text. onTextChanged mirrors each buffer edit
 * into the stack, adding at most one character per insertion. It rebuilds text from the stack and
 * writes that back when the two differ, while onSelectionChanged keeps the caret at the end. A
 * prefix set through setFixed is pushed into the stack and protected, because deletions that would
 * remove it are undone. onSizeChanged computes the slot bounds that onDraw needs, and getCode and
 * getTextExact return the stack after CodeTextUtils.transform.
 */
package com.github.glomadrian.codeinputlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.codeinput.CoreAreaAttrs;
import app.codeinput.CursorBlinkRunnable;
import app.codeinput.DimenIds;
import app.codeinput.ColorIds;
import app.codeinput.InputEditorActionListener;
import app.codeinput.InputLongClickListener;
import app.codeinput.InputMenuListener;
import app.codeinput.MenuResources;
import app.codeinput.OnInputCompleteListener;
import app.codeinput.ui.geom.Bounds;
import app.codeinput.ui.stack.BoundedStack;
import app.util.CodeTextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CodeInput extends EditText {

    static {
        Pattern.compile("KEYCODE_(\\w)");
    }

    public Bounds[] underlines;
    /**
     * Entered characters, slot 0 first, with capacity codesCount; after setFixed, the prefix
     * characters sit at its bottom.
     */
    public BoundedStack<Character> codeStack;
    public int codesCount;

    public float underlineStrokeWidth;
    public float sectionReduction;
    /**
     * Last text rebuilt from codeStack; it is null until init runs, which lets onTextChanged skip
     * the calls fired during the EditText constructor.
     */
    public String text;
    public String hintText;
    public float textSize;
    public float spaceTextUnderline;
    public float hintSize;
    public float hintStartX;
    public float hintBottomMargin;
    public Paint defaultPaint;
    public Paint selectedPaint;
    public Paint textPaint;
    public Paint hintPaint;
    public int viewHeight;
    public int defaultColor;
    public int selectedColor;
    public int hintColor;
    public int textColor;
    public int bottomPadding;
    /**
     * Prefix that deletions can't remove; onTextChanged compares it against the start of
     * getCode(), so it is matched after transform.
     */
    public String fixedText = "";

    /**
     * onDraw draws the cursor slot's line with defaultPaint while this is true and with
     * selectedPaint while it is false.
     */
    public boolean cursorVisible = true;
    public Handler handler;
    public Runnable blinkRunnable;
    public OnInputCompleteListener doneListner;

    public void setDoneListner(OnInputCompleteListener doneListner) {
        this.doneListner = doneListner;
    }


    public PopupMenu popupMenu = null;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    public CodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads resource defaults, lets the core_area XML attributes override colours, hint and
     * codesCount, then sizes underlines and codeStack from the final codesCount and builds the
     * paints. textSize comes only from resources.
     */
    public final void init(AttributeSet attrs) {

        if (popupMenu == null) {
            popupMenu = new PopupMenu(getContext(), this);
            popupMenu.inflate(MenuResources.menu_card_format);
            popupMenu.setOnMenuItemClickListener(new InputMenuListener(this));


            Field mpopup = null;
            try {
                // Reads PopupMenu's private mPopup helper through reflection and calls
                // setForceShowIcon(true) on it, so the menu items show their icons.
                mpopup = PopupMenu.class.getDeclaredField("mPopup");
                mpopup.setAccessible(true);
                Object menuPopupHelper = mpopup.get(popupMenu);
                Class<?> classPopupHelper = menuPopupHelper.getClass();
                Method setForceIcons = classPopupHelper.getDeclaredMethod(
                        "setForceShowIcon", boolean.class);
                setForceIcons.invoke(menuPopupHelper, true);
            } catch (Exception e) {
                // Menu icons stay hidden when the popup internals can't be reached
            }
        }
        setOnLongClickListener(new InputLongClickListener(this));

        setFocusable(true);
        setEnabled(true);
        setClickable(true);
        setFocusableInTouchMode(true);

        // Number input with the decimal flag, so the keyboard offers digits and a decimal
        // separator.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setBackgroundResource(ColorIds.transparent);

        //saves the text introduced
        text = "";
        // The platform caret is hidden; onDraw marks the next slot by switching the paint of its
        // line instead.
        setCursorVisible(false);

        underlineStrokeWidth = getContext().getResources().getDimension(DimenIds.underline_stroke_width);
        float underlineWidth = getContext().getResources().getDimension(DimenIds.underline_width);
        sectionReduction = getContext().getResources().getDimension(DimenIds.section_reduction);
        textSize = getContext().getResources().getDimension(DimenIds.text_size);
        spaceTextUnderline = getContext().getResources().getDimension(DimenIds.space_text_underline);

        defaultColor = getContext().getResources().getColor(ColorIds.underline_default_color);
        selectedColor = getContext().getResources().getColor(ColorIds.underline_selected_color);

        hintColor = getContext().getResources().getColor(ColorIds.hintColor);
        textColor = getContext().getResources().getColor(ColorIds.textColor);
        hintSize = getContext().getResources().getDimension(DimenIds.hint_size);
        float viewHeightDimen = getContext().getResources().getDimension(DimenIds.view_height);

        hintStartX = 0;
        hintBottomMargin = 0;
        codesCount = 6;
        bottomPadding = 10;

        setOnEditorActionListener(new InputEditorActionListener(this));

        // codesCount must come out positive, since onSizeChanged divides by it, and must stay
        // fixed once underlines and codeStack are sized below.
        TypedArray a = getContext().obtainStyledAttributes(attrs, CoreAreaAttrs.core_area);
        defaultColor = a.getColor(CoreAreaAttrs.core_area_underline_color, defaultColor);
        selectedColor = a.getColor(CoreAreaAttrs.core_area_underline_selected_color, selectedColor);
        hintColor = a.getColor(CoreAreaAttrs.core_area_underline_color, hintColor);
        hintText = a.getString(CoreAreaAttrs.core_area_hint_text);
        codesCount = a.getInt(CoreAreaAttrs.core_area_codes, codesCount);
        textColor = a.getInt(CoreAreaAttrs.core_area_text_color, textColor);
        a.recycle();

        underlines = new Bounds[codesCount];
        codeStack = new BoundedStack<>();
        codeStack.capacity = codesCount;

        defaultPaint = new Paint();
        defaultPaint.setColor(defaultColor);
        defaultPaint.setStrokeWidth(3);

        defaultPaint.setStyle(Paint.Style.STROKE);
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStrokeWidth(underlineStrokeWidth);

        selectedPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Only textPaint gets the asset typeface; createFromAsset throws if fonts/font1.ttf is
        // missing, which makes construction fail.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");
        textPaint.setTypeface(typeface);

        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(defaultColor);

        // The handler and blink runnable are created once per instance; the no-argument Handler
        // binds to the constructing thread's Looper.
        if (handler == null) {
            handler = new Handler();

            blinkRunnable = new CursorBlinkRunnable(this);
            handler.post(blinkRunnable);
        }

    }


    /**
     * Pushes only the first character of text, so each call adds at most one slot; null or empty
     * input pushes nothing, and true is returned in every case.
     */
    public final boolean pushText(String text) {

        if (text == null || text.length() == 0) {
            return true;
        }

        char t = text.charAt(0);

        codeStack.push(t);

        return true;
    }

    /**
     * Returns the stack's characters after CodeTextUtils.transform, boxed one per element; the
     * array length follows the transformed string, not codeStack.size().
     */
    public Character[] getCode() {
        String res = CodeTextUtils.transform(getContext(), codeStack.toString());

        char[] stringArray = res.toCharArray();
        List<Character> list = new ArrayList<>();
        for (char c : stringArray) {
            list.add(c);
        }
        return list.toArray(new Character[stringArray.length]);
    }


    /**
     * Joins getCode() into a String, so the result is the transformed stack, including any fixed
     * prefix.
     */
    public String getTextExact() {

        Character[] chars = getCode();

        String sb = "";

        for (Character ch : chars) {
            sb = sb + ch.charValue();
        }
        return sb;
    }

    @Override
    public void onDraw(Canvas canvas) {

        int scrollX = getScrollX();
        float section_x0;
        float y0;
        float section_x1;
        float y1;

        for (int i = 0; i < underlines.length; i++) {
            Bounds bounds = underlines[i];
            // Each slot is a line lifted spaceTextUnderline above its bound; both ends share one y
            // because onSizeChanged sets top and bottom to viewHeight.
            section_x0 = bounds.left + sectionReduction + scrollX;
            y0 = bounds.top - spaceTextUnderline;
            section_x1 = bounds.right + scrollX - sectionReduction;
            y1 = bounds.bottom - spaceTextUnderline;

            Paint paint = defaultPaint;

            // The slot at exactly the stack size is the cursor, and its line alternates between
            // defaultPaint and selectedPaint, which differ in colour and stroke width; other slots
            // always use defaultPaint.
            if (codeStack.toArray().length == i) {
                //Draw the line indicator
                if (cursorVisible) {
                    canvas.drawLine(section_x0, y0, section_x1, y1, paint);
                } else {
                    canvas.drawLine(section_x0, y0, section_x1, y1, selectedPaint);
                }

            } else {
                canvas.drawLine(section_x0, y0, section_x1, y1, paint);

            }
            // Filled slots also get their character, transformed one at a time and centred in the
            // trimmed range, on a baseline bottomPadding + 5 px above the bottom edge.
            if (codeStack.toArray().length > i) {
                //Draw text
                if (codeStack.size() == 0) {
                    continue;
                }

                Character character = codeStack.get(i);

                float text_x = (section_x1 - section_x0) / 2 + section_x0;
                String c = CodeTextUtils.transform(getContext(), character.toString());
                canvas.drawText(c, text_x, viewHeight - bottomPadding - 5, textPaint);
            }

        }

        if (hintText != null) {
            canvas.drawText(hintText, hintStartX, viewHeight - bottomPadding - hintBottomMargin, hintPaint);
        }
    }

    /**
     * When the parent leaves the size open, the view asks for 240 by 75 px; under AT_MOST that
     * size is clamped to the parent's limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Measure Width

        float desiredWidth = 240;
        float desiredHeight = 75;

        float widthMode = MeasureSpec.getMode(widthMeasureSpec);
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);

//Measure Width
        float width;
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        float height;
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension((int) width, (int) height);
    }


    /**
     * Every selection change snaps the caret back to the end of the buffer, so user edits happen
     * at the tail, which onTextChanged assumes; super is not called.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSelectionChanged(int selStart, int selEnd) {
        Selection.setSelection(getText(), getText().length(), getText().length());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;

        // Slots are trimmed by 10% of their width on each side: w = 600 with six slots gives
        // sectionWidth 100 and sectionReduction 10, so slot 0's line runs from 10 to 90. Pixels
        // left over from the integer division stay unused at the right.
        sectionReduction = (int) ((w / codesCount) * 0.1);
        int sectionWidth = w / codesCount;
        for (int i = 0; i < codesCount; i++) {
            underlines[i] = new Bounds(
                    i * sectionWidth, viewHeight,
                    (sectionWidth) + i * sectionWidth, viewHeight
            );
        }
    }

    /**
     * When true, onTextChanged returns right after super, leaving codeStack and text unchanged.
     */
    public boolean ignoreChanges = false;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        super.onTextChanged(s, start, before, count);

        if (ignoreChanges) {
            return;
        }

        if (text == null) {
            return;
        }

        String newEnteredText = s.toString();

        // Growth pushes one character and shrinkage pops one entry per removed character; no
        // change skips both and only rebuilds.
        int difference = newEnteredText.length() - text.length();

        if (difference > 0) {

            if (text.equals("")) {
                pushText(newEnteredText);
            } else {
                // Text "12" becoming "1234" pushes just '3'; the rebuild below yields "123", which
                // is written back to the buffer.
                pushText(newEnteredText.substring(text.length(), text.length() + 1));
            }

        } else if (difference < 0) {

            //Remove the character entered in the stack, unless it belongs to the fixed prefix
            for (int length = 0; length > difference; length--) {

                // Each pop is undone if it reached into the prefix. Fixed "12", stack "123":
                // deleting pops '3', size 2 is not below 2 and getCode() still starts with "12",
                // so it stays removed. Deleting again pops '2', size 1 is below 2, so '2' is
                // pushed back and the rebuild restores "12".
                char ch = codeStack.pop();

                boolean pushBack = false;

                if (codeStack.size() < fixedText.length()) {
                    pushBack = true;
                } else {

                    char[] fixed = fixedText.toCharArray();
                    int i = 0;

                    // When the size check passes, the transformed stack must still start with the
                    // prefix character by character, or the pop is undone.
                    for (char c : fixed) {

                        Character[] chars = getCode();

                        if (chars[i] == null || !chars[i].equals(c)) {
                            pushBack = true;
                            break;
                        }
                        i++;
                    }
                }

                if (pushBack) {
                    codeStack.push(ch);
                }
            }
        }

        //Generate the text from the text stack
        text = "";
        for (int i = 0; i < codeStack.size(); i++) {
            text = new StringBuilder(text).append(codeStack.get(i)).toString();
        }

        // Writing back re-enters onTextChanged with text already matching the buffer, so the
        // nested call stops without another write; invalidate repaints the slots for the corrected
        // stack.
        if (!newEnteredText.equals(text)) {
            setTextKeepState(text);
            invalidate();
        }
    }

    /**
     * Stores the prefix and, once init has run, pushes its characters onto the stack; text and the
     * shown buffer are left unchanged. fixed must be non-null, or toCharArray throws.
     */
    public void setFixed(String fixed) {
        this.fixedText = fixed;
        if (codeStack != null) {

            char[] chars = fixed.toCharArray();
            for (char ch : chars) {
                codeStack.push(ch);
            }
        }
    }

}
