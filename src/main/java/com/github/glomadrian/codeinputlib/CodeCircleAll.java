/*
 * Custom EditText that stores the entered code in a bounded character stack and paints one slot
 * per code position in place of the normal text. Empty slots are outlined circles and the next
 * slot blinks. Filled slots show their character, or a solid dot when showText is off.
 * onTextChanged mirrors each buffer edit into the stack, rebuilds text from it and writes that
 * back when the two differ. onSelectionChanged keeps the caret at the end, so user edits land at
 * the tail. onSizeChanged computes the slot bounds that onDraw reads, and a Handler loop toggles
 * cursorVisible, restarted on attach and stopped on detach.
 */
package com.github.glomadrian.codeinputlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.codeinput.CircleAllEditorActionListener;
import app.codeinput.CircleAllLongClickListener;
import app.codeinput.CircleAllMenuListener;
import app.codeinput.ColorIds;
import app.codeinput.CoreAreaAttrs;
import app.codeinput.DimenIds;
import app.codeinput.IntegerIds;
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

public class CodeCircleAll extends EditText {

    static {
        Pattern.compile("KEYCODE_(\\w)");
    }

    /**
     * One Bounds per slot, all null until onSizeChanged fills them; onDraw reads left and right
     * from each, so the view must be laid out before it draws.
     */
    public Bounds[] underlines;
    /**
     * Entered characters in order, index 0 being the first slot; its capacity is set to codesCount
     * in init, and text is rebuilt from it after each edit.
     */
    public BoundedStack<Character> codeStack;
    public int codesCount;

    public float underlineStrokeWidth;
    public float sectionReduction;
    /**
     * Last text rebuilt from codeStack; onTextChanged compares the new buffer length against it to
     * tell an insert from a delete. It is null until init runs, which the null guard in
     * onTextChanged relies on during the EditText constructor.
     */
    public String text;
    public String hintText;
    public int textSize;
    public float spaceTextUnderline;
    public float hintSize;
    public float hintStartX;
    public float hintBottomMargin;
    public Paint defaultPaint;
    public Paint selectedPaint;
    public Paint textPaint;

    public Paint activePaint;
    public Paint inactivePaint;

    public Paint hintPaint;
    public int viewHeight;
    public int defaultColor;
    public int selectedColor;
    public int hintColor;
    public int textColor;
    public int bottomPadding;
    /**
     * onDraw draws the cursor slot with activePaint while this is true and with inactivePaint
     * while it is false.
     */
    public boolean cursorVisible = true;
    public Handler handler;
    public Runnable blinkRunnable;
    /**
     * When true, the cursor blinks only while the view has focus; the blink runnable reads it on
     * every tick.
     */
    public boolean cursorWhenActive;
    public int spaceBetween;
    /**
     * When false, filled slots are drawn as dots instead of their characters (see drawCharacter).
     */
    public boolean showText;
    public OnInputCompleteListener doneListner;

    public void setDoneListner(OnInputCompleteListener doneListner) {
        this.doneListner = doneListner;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    // Has no effect.
    public void setShowPersianNumbers(boolean shouldShowPersianNumbers) {
    }

    /**
     * Field initializers run after the EditText constructor but before init is called from this
     * class's constructor, so this is still null on the first init call and the menu is built
     * there.
     */
    public PopupMenu popupMenu = null;

    public CodeCircleAll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    public CodeCircleAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }



    /**
     * Reads resource defaults, lets the core_area XML attributes override them, then sizes
     * underlines and codeStack from the final codesCount and builds the paints. Both constructors
     * call it after super, so these settings replace whatever EditText applied.
     */
    public final void init(AttributeSet attrs) {

        if (popupMenu == null) {
            popupMenu = new PopupMenu(getContext(), this);
            popupMenu.inflate(MenuResources.menu_circle_secret);
            popupMenu.setOnMenuItemClickListener(new CircleAllMenuListener(this));

            // Reads PopupMenu's private mPopup helper through reflection and calls
            // setForceShowIcon(true) on it, so the menu items show their icons.
            Field mpopup = null;
            try {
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
        setOnLongClickListener(new CircleAllLongClickListener(this));

        setFocusable(true);
        setEnabled(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        // Single line plus IME_ACTION_DONE gives the keyboard a Done action, which goes to the
        // editor action listener set below.
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setBackgroundResource(ColorIds.transparent);

        //saves the text introduced
        text = "";
        // The platform caret is hidden because onDraw paints its own blinking slot indicator.
        setCursorVisible(false);

        underlineStrokeWidth = getContext().getResources().getDimension(DimenIds.underline_stroke_width);
        float underlineWidth = getContext().getResources().getDimension(DimenIds.underline_width);
        sectionReduction = getContext().getResources().getDimension(DimenIds.section_reduction);
        spaceTextUnderline = getContext().getResources().getDimension(DimenIds.space_text_underline);

        defaultColor = getContext().getResources().getColor(ColorIds.underline_default_color);
        selectedColor = getContext().getResources().getColor(ColorIds.underline_selected_color);

        hintColor = getContext().getResources().getColor(ColorIds.hintColor);
        textColor = getContext().getResources().getColor(ColorIds.textColor);
        spaceBetween = getContext().getResources().getInteger(IntegerIds.space);
        hintSize = getContext().getResources().getDimension(DimenIds.hint_size);
        float viewHeightDimen = getContext().getResources().getDimension(DimenIds.view_height);

        hintStartX = 0;
        hintBottomMargin = 0;
        codesCount = 6;
        bottomPadding = 10;

        setOnEditorActionListener(new CircleAllEditorActionListener(this));

        // codesCount must come out positive here, because onSizeChanged divides the width by it.
        TypedArray a = getContext().obtainStyledAttributes(attrs, CoreAreaAttrs.core_area);
        defaultColor = a.getColor(CoreAreaAttrs.core_area_underline_color, defaultColor);
        selectedColor = a.getColor(CoreAreaAttrs.core_area_underline_selected_color, selectedColor);
        hintColor = a.getColor(CoreAreaAttrs.core_area_underline_color, hintColor);
        hintText = a.getString(CoreAreaAttrs.core_area_hint_text);
        codesCount = a.getInt(CoreAreaAttrs.core_area_codes, codesCount);
        textColor = a.getInt(CoreAreaAttrs.core_area_text_color, textColor);
        textSize = a.getDimensionPixelSize(CoreAreaAttrs.core_area_text_size, (int) getTextSize());
        spaceBetween = a.getDimensionPixelSize(CoreAreaAttrs.core_area_text_size, spaceBetween);
        a.recycle();

        // Both are sized from the final codesCount, so codesCount must not change after this
        // point.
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
        activePaint = new Paint();
        activePaint.setColor(textColor);
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setAntiAlias(true);
        activePaint.setTextAlign(Paint.Align.CENTER);

        // textPaint keeps Paint's default fill style, so a filled slot drawn with it while
        // showText is false becomes a solid dot; activePaint and inactivePaint use STROKE and draw
        // outlined circles.
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        inactivePaint = new Paint();
        inactivePaint.setColor(getResources().getColor(ColorIds.underline_selected_color));
        inactivePaint.setStyle(Paint.Style.STROKE);
        inactivePaint.setAntiAlias(true);
        inactivePaint.setTextAlign(Paint.Align.CENTER);


        // createFromAsset throws if fonts/font1.ttf is missing from the app assets, which makes
        // construction fail.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font1.ttf");
        textPaint.setTypeface(typeface);

        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(defaultColor);

        startCursorBlink();
    }

    /**
     * Creates the handler and runnable only on the first call, so later calls leave the running
     * loop alone. The no-argument Handler binds to the calling thread's Looper, so this must run
     * on a thread that has one, normally the one constructing the view.
     */
    public final void startCursorBlink() {
        if (handler == null) {
            handler = new Handler();
            blinkRunnable = new Runnable() {
                @Override
                public void run() {
                    // The cursor toggles only while enabled, and also only while focused if
                    // cursorWhenActive is set. Otherwise it is pinned visible. It reposts every
                    // 500 ms, so a full on/off cycle is 1000 ms, and the loop runs while attached.
                    if (isEnabled() && (!cursorWhenActive || isFocused())) {
                        cursorVisible = !cursorVisible;
                        invalidate();
                    } else {
                        cursorVisible = true;
                    }
                    handler.postDelayed(this, 500);
                }
            };
            handler.post(blinkRunnable);
        }
    }


    /**
     * After init the handler already exists, so startCursorBlink does nothing and only the flag
     * changes; the next tick of the loop picks up the new value.
     */
    public void setCursorWhenActive(boolean cursorWhenActive) {
        this.cursorWhenActive = cursorWhenActive;
        startCursorBlink();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single copy of the self-reposting runnable queued; a
        // second copy would double the toggle rate.
        if (handler != null) {
            handler.removeCallbacks(blinkRunnable);
            handler.post(blinkRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(blinkRunnable);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Pushes every character of text onto codeStack in order; null or empty input pushes nothing,
     * and true is returned in every case.
     */
    public final boolean pushText(String text) {

        if (text == null || text.length() == 0) {
            return true;
        }

        for (char t : text.toCharArray()) {
            codeStack.push(t);
        }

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


    @Override
    public void onDraw(Canvas canvas) {

        // Each slot's range is shifted by scrollX, so drawing stays aligned if the EditText
        // scrolls, and trimmed by sectionReduction on both sides.
        int scrollX = getScrollX();
        float section_x0;
        float section_x1;

        for (int i = 0; i < underlines.length; i++) {
            Bounds bounds = underlines[i];
            section_x0 = bounds.left + sectionReduction + scrollX;
            section_x1 = bounds.right + scrollX - sectionReduction;

            // Slots below the stack size are filled, the slot at exactly the stack size is the
            // cursor, and those past it are empty. With three characters in six slots, slots 0 to
            // 2 are filled, slot 3 blinks, and slots 4 and 5 are empty.
            if (codeStack.toArray().length > i) {
                drawCharacter(codeStack.get(i),section_x0,section_x1,canvas,textPaint);
            }else if (codeStack.toArray().length == i) {
                //Draw the line indicator
                if (cursorVisible) {
                    drawCharacter(null,section_x0,section_x1,canvas,activePaint);
                } else {
                    drawCharacter(null,section_x0,section_x1,canvas,inactivePaint);
                }

            }else{
                drawCharacter(null,section_x0,section_x1,canvas,activePaint);
            }

        }

        // The hint baseline sits bottomPadding plus hintBottomMargin above the bottom edge;
        // viewHeight stays 0 until onSizeChanged runs.
        if (hintText != null) {
            canvas.drawText(hintText, hintStartX, viewHeight - bottomPadding - hintBottomMargin, hintPaint);
        }
    }

    /**
     * Centres the glyph or circle in the trimmed range. The half-width also sets the vertical
     * position, so y depends on slot width, not view height. With a 600 px view and six slots,
     * slot 0 spans 20 to 80: half-width 30, x 50, text baseline 50, circle centre y 35 with radius
     * 31.
     */
    public final void drawCharacter(Character character, float section_x0, float section_x1, Canvas canvas,Paint paint){
        float center=(section_x1-section_x0)/2;
        float position=section_x0+center;
        if (showText && character!=null){
            canvas.drawText(String.valueOf(character), position, center+20, paint);
        }else{
            canvas.drawCircle(position, center+5, center+1, paint);
        }

    }

    /**
     * When the parent leaves the size open, the view asks for 240 by 75 px; under AT_MOST that
     * size is clamped to the parent's limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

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
     * Every selection change, including taps, snaps the caret back to the end of the buffer, so
     * user edits happen at the tail, which onTextChanged assumes; super is not called.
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

        // Integer division drops the remainder: w = 605 with six slots gives sectionWidth 100 and
        // sectionReduction 20, and the last slot ends at 600. All bounds lie on y = h.
        sectionReduction =  (int)((w / codesCount) * 0.2);
        int sectionWidth = w / codesCount;
        for (int i = 0; i < codesCount; i++) {
            underlines[i] = new Bounds(
                    i * sectionWidth, viewHeight,
                    (sectionWidth) + i * sectionWidth, viewHeight
            );
        }
    }

    /**
     * Runs for every buffer change, including the ones fired from the EditText constructor before
     * init has set text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String newEnteredText = s.toString();

        // A line break, as from Enter, hides the soft keyboard and pops one character, returning
        // before super and before text is rebuilt. getContext() must be an Activity here, or the
        // cast throws.
        if (newEnteredText.contains("\n") || newEnteredText.contains("\r")) {
            Activity activity = (Activity) getContext();
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView != null) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        currentFocusedView.getWindowToken(),
                        0);
            }

            codeStack.pop();
            return;
        }

        super.onTextChanged(s, start, before, count);

        if (text == null) {
            return;
        }

        // Growth pushes characters and shrinkage pops one entry per removed character; no change
        // skips both and only rebuilds.
        int difference = newEnteredText.length() - text.length();

        if (difference > 0) {

            if (text.equals("")) {
                pushText(newEnteredText);
            } else {
                // Only the one character just past the old text is taken: text "12" becoming
                // "1234" pushes just '3', and the rebuild below yields "123", which is written
                // back.
                pushText(newEnteredText.substring(text.length(), text.length() + 1));
            }

        } else if (difference < 0) {

            //Remove the character entered in the stack
            for (int length = 0; length > difference; length--) {
                codeStack.pop();
            }
        }

        //Generate the text from the text stack
        text = "";
        // The rebuild reflects only what codeStack actually kept, so the check below writes it
        // back whenever it differs from the buffer.
        for (int i = 0; i < codeStack.size(); i++) {
            text = new StringBuilder(text).append(codeStack.get(i)).toString();
        }

        if (!newEnteredText.equals(text)) {
            // setTextKeepState re-enters onTextChanged, but text already equals the new buffer, so
            // the difference is zero and the nested call ends without another write.
            setTextKeepState(text);
        }
    }

    /**
     * Null or empty input changes nothing. setText fires onTextChanged, which pushes by its own
     * rules, so the stack is then cleared and refilled with exactly the characters of code.
     */
    public void setTextExact(String code){
        if (code==null || code.equals("")){
            return;
        }
        setText(code);
        codeStack.clear();
        for (int i = 0; i < code.length(); i++) {
            codeStack.push(code.toCharArray()[i]);
        }
    }
}
