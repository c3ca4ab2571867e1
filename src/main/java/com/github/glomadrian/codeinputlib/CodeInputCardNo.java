/*
 * Shows a numeric code as digits drawn one per underline slot on an EditText, while the real text
 * is kept in a BoundedStack. init loads resource defaults, lets XML attributes override them,
 * sizes underlineSections and the stack to codeLength, and builds the paints. onSizeChanged fills
 * underlineSections, and onDraw reads every slot, so sizing must happen before the first draw.
 * onTextChanged compares each new text with previousText to push or pop on the stack, then
 * rebuilds the text from the stack so that text, stack and previousText agree. The popup menu, the
 * long-click and editor-action listeners and the blink task are each given this view.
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

import app.codeinput.ColorIds;
import app.codeinput.CoreAreaAttrs;
import app.codeinput.CardNoBlinkTask;
import app.codeinput.CardNoEditorActionListener;
import app.codeinput.CardNoLongClickListener;
import app.codeinput.CardNoMenuListener;
import app.codeinput.DimenIds;
import app.codeinput.MenuResources;
import app.codeinput.OnInputCompleteListener;
import app.common.ViewUtils;
import app.text.CodeTextUtils;
import app.codeinput.ui.geom.Bounds;
import app.codeinput.ui.stack.BoundedStack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CodeInputCardNo extends EditText {
    public Paint underlinePaint;
    public Paint textPaint;
    public Paint selectedUnderlinePaint;
    /**
     * One segment per code slot, filled by onSizeChanged; top and bottom both equal the view
     * height, so each slot's underline is a flat line.
     */
    public Bounds[] underlineSections;
    /**
     * Characters entered so far, in order; its capacity is set to codeLength in init, and onDraw
     * shows entry i in slot i.
     */
    public BoundedStack<Character> charStack;
    public float underlineStrokeWidth;
    /**
     * Inset cut from both ends of each slot's underline; the resource value set in init is
     * replaced in onSizeChanged.
     */
    public float sectionReduction;
    public float spaceTextUnderline;
    public int underlineDefaultColor;
    public int underlineSelectedColor;
    public int hintColor;
    public String hintText;
    /**
     * View height saved by onSizeChanged, used as the base for the digit and hint baselines.
     */
    public int height;
    /**
     * Text as of the last onTextChanged pass. It is null while the EditText constructor runs,
     * before init sets it to empty, so onTextChanged ignores text changes fired during
     * construction.
     */
    public String previousText;
    public OnInputCompleteListener doneListener;
    public Paint hintPaint;
    public float hintSize;
    public int codeLength;
    public int textColor;
    public int textSize;
    public int bottomPadding;
    public boolean showUnderline;
    public float hintX;
    public float hintOffsetY;
    public String typeFace;
    /**
     * Divisor of the slot width that gives the extra gap inserted after each group of four slots.
     */
    public float gapFactor;

    public Handler handler;
    /**
     * Blink task created once in init and posted to handler; it is given this view.
     */
    public Runnable postRunnable;

    public PopupMenu popupMenu = null;

    /**
     * When false, the slot awaiting input gets the plain underline like the others.
     */
    public boolean useSelectedUnderline = true;

    static {
        Pattern.compile("KEYCODE_(\\w)");
    }

    public CodeInputCardNo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CodeInputCardNo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void drawSelectedUnderline(float x, float y, float x2, float y2, Canvas canvas) {
        canvas.drawLine(x, y, x2, y2, selectedUnderlinePaint);
    }

    public final void drawUnderline(float x, float y, float x2, float y2, Canvas canvas) {
        canvas.drawLine(x, y, x2, y2, underlinePaint);
    }

    public final void init(AttributeSet attrs) {

        // The null check keeps init from building a second menu if it runs again on the same view.
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getContext(), this);
            popupMenu.inflate(MenuResources.menu_card_format);
            popupMenu.setOnMenuItemClickListener(new CardNoMenuListener(this));

            // Force the popup menu to show item icons via the hidden helper
            Field mFieldPopup = null;
            // Any exception from the reflective lookup or call is caught and ignored, so the menu
            // still works, only without forced icons.
            try {
                mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                Object mPopup = mFieldPopup.get(popupMenu);
                mPopup.getClass()
                        .getDeclaredMethod("setForceShowIcon", new Class[]{boolean.class})
                        .invoke(mPopup, new Object[]{true});
            } catch (Exception e) {
            }

        }

        this.setOnLongClickListener(new CardNoLongClickListener(this));

        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        setBackgroundResource(ColorIds.transparent);

        // Starting empty sends the first typed character through the push-whole-text branch in
        // onTextChanged.
        previousText = "";

        // The caret is hidden because onDraw paints only the stack contents, never the EditText's
        // own text or cursor.
        this.setCursorVisible(false);

        underlineStrokeWidth =
                getContext().getResources().getDimension(DimenIds.underline_stroke_width);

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
        // These defaults hold unless the styled attributes read next supply values; with no codes
        // attribute the view has 6 slots.
        codeLength = 6;
        bottomPadding = 10;
        // With gapFactor 3, the gap after each group of four is a third of a slot width.
        gapFactor = 3;
        typeFace = "font1";
        setOnEditorActionListener(new CardNoEditorActionListener(this));

        TypedArray a =
                getContext().obtainStyledAttributes(attrs, CoreAreaAttrs.core_area);

        // Each styled read falls back to the value already in the field when the attribute is
        // absent.
        underlineDefaultColor = a.getColor(CoreAreaAttrs.core_area_underline_color, underlineDefaultColor);
        underlineSelectedColor =
                a.getColor(CoreAreaAttrs.core_area_underline_selected_color, underlineSelectedColor);
        hintColor = a.getColor(CoreAreaAttrs.core_area_underline_color, hintColor);
        hintText = a.getString(CoreAreaAttrs.core_area_hint_text);
        codeLength = a.getInt(CoreAreaAttrs.core_area_codes, codeLength);
        textColor = a.getInt(CoreAreaAttrs.core_area_text_color, textColor);
        textSize = a.getDimensionPixelSize(CoreAreaAttrs.core_area_text_size, textSize);
        // getString takes no default and returns null for a missing attribute, hence the fallback
        // to font1 below.
        typeFace = a.getString(CoreAreaAttrs.core_area_type_face);
        showUnderline = a.getBoolean(CoreAreaAttrs.core_area_show_underline, true);
        if (typeFace == null || typeFace.equals("")) {
            typeFace = "font1";
        }
        a.recycle();

        // Slot array and stack capacity take codeLength once, here; changing codeLength afterwards
        // does not resize them.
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
        // Centre alignment makes the x given to drawText the midpoint of the digit.
        textPaint.setTextAlign(Paint.Align.CENTER);


        // The font comes from assets as fonts/<typeFace>.ttf, e.g. fonts/font1.ttf for the
        // default.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                ViewUtils.builderOf("fonts/").append(typeFace).append(".ttf").toString());
        // Only font3 is drawn in bold.
        if (typeFace.equals("font3")) {
            textPaint.setTypeface(Typeface.create(tf, Typeface.BOLD));
        } else {
            textPaint.setTypeface(tf);
        }



        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(underlineDefaultColor);

        // The guard posts the blink task only once per view, even if init runs again.
        if (handler == null) {
            handler = new Handler();
            postRunnable = new CardNoBlinkTask(this);
            handler.post((Runnable) postRunnable);
        }
    }

    /**
     * Null or empty values are ignored. The stack is cleared and refilled with every character,
     * then previousText is matched to the value before setText runs onTextChanged.
     */
    public void setTextExact(String value) {
        if (value != null && !value.equals("")) {
            charStack.clear();
            for (int i = 0; i < value.length(); i++) {
                charStack.push(value.toCharArray()[i]);
            }
            previousText = value;
            this.setText(value);
        }
    }

    public void setDoneListner(OnInputCompleteListener doneListener) {
        this.doneListener = doneListener;
    }

    /**
     * Pushes only the first character of text; null or empty text pushes nothing, and the result
     * is always true.
     */
    public final boolean pushCharacter(String text) {
        if (text != null && text.length() != 0) {
            char character = text.charAt(0);
            charStack.push(character);
        }
        return true;
    }

    /**
     * Passes the stack's string through CodeTextUtils.normalize and boxes each char, so the array
     * length follows the normalized string.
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

    /**
     * super.onDraw is not called, so only the underlines, stacked digits and hint painted here
     * appear.
     */
    @Override
    public void onDraw(Canvas canvas) {

        // Adding the scroll offset keeps the drawing fixed on screen when the EditText scrolls its
        // content.
        float offsetX = getScrollX();
        for (int i = 0; i < underlineSections.length; i++) {
            Bounds bounds = underlineSections[i];
            // Example: a slot from 0 to 34 with sectionReduction 2 draws its line from 2 to 32.
            float left = bounds.left + sectionReduction + offsetX;
            float y = bounds.top - spaceTextUnderline;
            float right = bounds.right + offsetX - sectionReduction;
            float y2 = bounds.bottom - spaceTextUnderline;

            if (showUnderline) {
                if (isEnabled()) {
                    // The slot whose index equals the stack size is the next to fill: with 2
                    // digits entered, slot 2 is highlighted, and once every slot is full none is.
                    if (charStack.toArray().length == i) {
                        if (useSelectedUnderline) {
                            drawSelectedUnderline(left, y, right, y2, canvas);
                        } else {
                            drawUnderline(left, y, right, y2, canvas);
                        }

                    } else {
                        drawUnderline(left, y, right, y2, canvas);
                    }
                } else {
                    // A disabled view draws every slot with the plain underline.
                    drawUnderline(left, y, right, y2, canvas);
                }
            }
            // Slot i shows a digit only when the stack holds more than i entries.
            if (charStack.toArray().length > i && charStack.size() != 0) {
                Character c = charStack.get(i);
                float x = ViewUtils.center(right, left, 2, left);
                // The digit baseline is bottomPadding plus 5 px above the bottom edge; with height
                // 75 that is y 60.
                canvas.drawText(c.toString(), x, height - bottomPadding - 5, textPaint);
            }
        }
        if (hintText != null) {
            // The hint baseline uses hintOffsetY instead of the fixed 5; with the default 0 it
            // sits 10 px above the bottom edge.
            canvas.drawText(hintText, hintX, height - bottomPadding - hintOffsetY, hintPaint);
        }
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    /**
     * Without firm specs the view asks for 240 by 75 px, and AT_MOST caps those at the given size;
     * super is not called, so the final setMeasuredDimension is required.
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

    /**
     * Pinning the caret to the end makes every edit an append or a delete at the end, which is all
     * the push and pop logic in onTextChanged handles.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSelectionChanged(int selStart, int selEnd) {
        Selection.setSelection(getText(), getText().length(), getText().length());
    }

    /**
     * world_w and h are the new width and height; the last two are the old ones.
     */
    @Override
    public void onSizeChanged(int world_w, int h, int w, int height) {
        super.onSizeChanged(world_w, h, w, height);
        this.height = h;
        // Integer division comes first: 240 px with 6 slots gives 240/9 = 26, times 0.1 is 2.6,
        // stored as 2.
        sectionReduction = (int) (world_w / (codeLength + 3) * 0.1);
        // 3/gapFactor binds before the addition, so with gapFactor 3 the divisor is codeLength +
        // 1; 240 px over 7 gives slots of about 34.29 px.
        float sectionWidth = world_w / (codeLength+3/gapFactor);
        for (int i = 0; i < codeLength; i++) {

            // every fourth section is followed by an extra gap
            float sectionStart = (i * sectionWidth + (int) ((i / 4.0)) * (sectionWidth/gapFactor));
            underlineSections[i] =
                    new Bounds(sectionStart, this.height, sectionStart + sectionWidth, this.height);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        super.onTextChanged(charSequence, start, i1, i2);
        if (previousText == null) {
            return;
        }
        String newText = charSequence.toString();
        // Positive when characters were added and negative when removed: "12" to "123" gives 1.
        int characterDiff = newText.length() - previousText.length();

        if (characterDiff != 0) {

            if (characterDiff > 0) {
                if (previousText.equals("")) {
                    // From empty, only the first character of the new text is pushed; pasting
                    // "1234" pushes '1', and the rebuild below resets the text to "1".
                    pushCharacter(newText);
                } else {
                    // Otherwise only the character right after the old text is pushed: "12" to
                    // "1234" pushes '3' alone, and the text becomes "123".
                    pushCharacter(newText.substring(previousText.length(), previousText.length() + 1));
                }
            } else {
                // Pops one entry per removed character: "12345" to "123" pops twice.
                for (int d = 0; d > characterDiff; d--) {
                    charStack.pop();
                }
            }
        }

        String trustedCharacters = "";

        // The shown text is rebuilt from the stack, so the stack decides what remains.
        for (int i = 0; i < charStack.size(); i++) {
            trustedCharacters = ViewUtils.builderOf(trustedCharacters).append(charStack.get(i)).toString();
        }

        // previousText is updated before setTextKeepState, so the nested onTextChanged that call
        // fires sees no length change, rebuilds the same string and stops.
        previousText = trustedCharacters;

        if (!newText.equals(trustedCharacters)) {
            setTextKeepState(trustedCharacters);
        }

    }

    public void setShowText(boolean showText) {
    }

    public void setShowPersianNumbers(boolean showPersianNumbers) {
    }

}
