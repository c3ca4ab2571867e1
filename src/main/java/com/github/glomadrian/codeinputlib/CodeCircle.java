/*
 * A numeric code-entry EditText that draws a fixed number of slots as rings and shows each entered
 * character either as text or as a filled dot. Both constructors call init, which reads resources
 * and XML attributes, sizes circles and codeStack from codeCount, builds the paints and starts the
 * blink loop. onTextChanged mirrors the typed text into codeStack by comparing it with
 * previousText, pushing or popping characters, then rewriting the text from the stack so both stay
 * equal. onSelectionChanged pins the caret to the end so edits arrive in a form that comparison
 * handles. onSizeChanged splits the width into equal slots for onDraw, and a self-reposting
 * Handler runnable flips blinkState to animate the slot after the last character.
 */
package com.github.glomadrian.codeinputlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.core.util.common.ViewUtils;
import app.codeinput.CircleEditorActionListener;
import app.codeinput.CircleLongClickListener;
import app.codeinput.CircleMenuListener;
import app.codeinput.ColorIds;
import app.codeinput.CoreAreaAttrs;
import app.codeinput.DimenIds;
import app.widget.code.input.IntegerIds;
import app.codeinput.MenuResources;
import app.codeinput.OnInputCompleteListener;
import app.codeinput.ui.geom.Bounds;
import app.codeinput.ui.stack.BoundedStack;
import util.text.CodeTextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CodeCircle extends EditText {

    // spaces from the edges
    public float sectionReduction;
    public float underlineStrokeWidth;

    /**
     * One horizontal slot per code position, allocated with codeCount entries in init; entries
     * stay null until onSizeChanged fills them.
     */
    public Bounds[] circles;

    /**
     * Text that matched codeStack after the last sync; onTextChanged measures each change against
     * it.
     */
    public String previousText;

    public Paint selectedUnderlinePaint;
    public Paint arcPaint;
    public Paint underlinePaint;
    public Paint hintPaint;
    public Paint cursorPaint;

    public Paint textPaint;
    public PopupMenu secretMenu=null;

    /**
     * Holds the entered characters in order; its capacity is set to codeCount in init, and its
     * size decides which slots onDraw fills.
     */
    public BoundedStack<Character> codeStack;
    public float spaceTextUnderline;

    public int codeCount;
    public int underlineDefaultColor;
    public int underlineSelectedColor;
    public int textColor;
    public int hintColor;

    public int textSize;

    public float hintSize;

    public String hintText;

    public float hintOffset;
    public int viewHeight;
    public float hintX;

    public int spaceSize;

    public int hintPadding;

    public OnInputCompleteListener doneListener;

    public boolean cursorWhenActive;
    public boolean showText;

    public Handler blinkHandler;
    public Runnable blinkRunnable;
    /**
     * true draws the plain ring at the cursor slot, false draws a circle in cursorPaint; the blink
     * runnable toggles it.
     */
    public boolean blinkState = true;
    public CodeCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CodeCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }


    public void setShowPersianNumbers(boolean showPersian) {
    }

    /**
     * Uses the slot width as the side of a square cell starting at y=0: with showText and a
     * character it draws the character at cy+20, otherwise a circle of radius width/2-1 in the
     * given paint. For l=20 and r=80 the centre is (50,30) and the radius 29.
     */
    public final void drawCharacter(Character character, float l, float r,Canvas canvas, Paint paint){
            float width = r - l;

            float cx = l + (width / 2);
            float cy = (width / 2);
            if(showText && character != null)
                canvas.drawText(String.valueOf(character), cx, cy+20, paint);
            else
                canvas.drawCircle(cx, cy, (width / 2) - 1, paint);
    }

    public final void drawUnderline(float l,float r, Canvas canvas) {

        // A 360-degree arc over a square of side r-l gives the empty ring that marks an unfilled
        // slot, drawn in arcPaint.
        RectF arcRect= new RectF(l,0,r,(r-l)+0);
        canvas.drawArc(arcRect,0,360,false,arcPaint);

     }

    // Sends a tap (down and up) to this view after a short delay
    public void simulateTap() {
        // Posts on a Handler bound to the calling thread's Looper; both events use coordinates
        // (0,0) and the same uptime for down time and event time.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 100);
    }


    static {
        Pattern.compile("KEYCODE_(\\w)");
    }

    @Override public void onDraw(Canvas canvas) {

        // Adding getScrollX keeps the slots fixed on screen if the EditText has scrolled its
        // content.
        float xView = getScrollX();

        for (int i = 0; i < circles.length; i++) {
            Bounds bounds = circles[i];

            // Insets each side by sectionReduction: a 100-pixel slot at 0 with reduction 20 is
            // drawn between 20 and 80.
            float left = bounds.left + sectionReduction + xView;
            float rigth = bounds.right + xView - sectionReduction;

            // Slots below the stack size hold characters, the slot equal to the size is the cursor
            // slot, and later slots are rings. With 3 characters and 6 slots, slots 0-2 show
            // characters, slot 3 blinks and slots 4-5 are rings; with a full stack no slot index
            // equals the size, so no cursor is drawn.
            if (codeStack.toArray().length > i) {
                drawCharacter(codeStack.get(i), left, rigth,canvas, textPaint);
            } else if(codeStack.toArray().length == i) {
                if( blinkState)
                    drawUnderline(left,rigth,canvas);
                else
                    drawCharacter(null, left, rigth,canvas, cursorPaint);

            }
            else {
                drawUnderline(left,rigth,canvas);
            }
        }

        //Draw the text hint
        if (null != hintText) {
            // With the default hintPadding 10, hintOffset 0 and a 75-pixel view, the baseline sits
            // at y=65.
            canvas.drawText(hintText, hintX, viewHeight - hintPadding - hintOffset,
                hintPaint);
        }
    }


    @Override public void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        float width, height;
        // Fallback size in pixels, used when the parent does not fix a dimension.
        float minWd = 240, minHt = 75;

        // Measure Width
        int wMode = MeasureSpec.getMode(wMeasureSpec);
        int wSize = MeasureSpec.getSize(wMeasureSpec);

        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            // AT_MOST 200 gives min(240, 200) = 200; AT_MOST 400 gives 240.
            width = Math.min(minWd, wSize);
        } else {
            width = minWd;
        }

        // Measure Height
        int hMode = MeasureSpec.getMode(hMeasureSpec);
        int hSize = MeasureSpec.getSize(hMeasureSpec);

        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize + 10;
        } else if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(minHt, hSize);
        } else {
            height = minHt;
        }

        setMeasuredDimension((int) width, (int) height);
    }

    @SuppressLint("MissingSuperCall") @Override public void onSelectionChanged(int start, int end) {
        // Both selection ends always go to the text length, so edits only append or delete at the
        // end, which is what onTextChanged turns into pushes and pops; super is not called.
        Selection.setSelection(getText(), getText().length(), getText().length());
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;

        // Integer division: w=600 and codeCount 6 give 100-pixel slots, and any remainder is left
        // unused on the right. A codeCount of 0 would throw ArithmeticException here.
        int section = (w / codeCount);

        // Replaces the sectionReduction read from resources in init with 20% of a slot, here
        // (int)(100*0.2)=20.
        sectionReduction = (int) ((w / codeCount) * 0.2);

        for (int i = 0; i < codeCount; i++) {
            // Top and bottom are both viewHeight; onDraw reads only left and right.
            circles[i] = new Bounds(i * section, viewHeight, (i * section) + section, viewHeight);
        }
    }

     @Override public void onTextChanged(CharSequence text, int start, int lengthBefore,
        int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // previousText stays null until init assigns it, so text changes raised before init are
        // skipped.
        if (null == previousText) {
            return;
        }

        String newString = text.toString();
        // Despite the name, this is the length change: positive when characters were added,
        // negative when removed.
        int deleted = newString.length() - previousText.length();
        if (deleted != 0){
            if ( deleted>0 ) {
                // From empty text, pushCharacter keeps only the first character of newString;
                // otherwise the character just past the old length is pushed. One character is
                // pushed per change, so pasting "45" onto "12" pushes '4' and the resync below
                // trims the text to "124".
                if(previousText.equals("") ) {
                    pushCharacter(newString);
                }else
                    pushCharacter(newString.substring(previousText.length(),previousText.length()+1));

            } else if ( deleted<0 ) {
                //删除了deleted个字符
                for (int i = 0; i > deleted; i--) {
                    // Pops once per removed character: going from "123" to "1" gives -2 and two
                    // pops.
                    codeStack.pop();
                }
            }
        }


        // Rebuilds the text from the stack, so anything the stack did not take is dropped from the
        // view.
        String auxString = "";
        for (int i = 0; i < (codeStack.size()); i++) {
            auxString = auxString + codeStack.get(i);

        }

        previousText = auxString;

        // setTextKeepState re-enters onTextChanged, but previousText now equals the new text, so
        // the length change is zero and the second pass ends without another set. A same-length
        // replacement likewise leaves the stack alone and restores the stack's text.
        if (!newString.equals(auxString)) {
            setTextKeepState(auxString);
        }
    }

    public void setCursorWhenActive(boolean show) {
        cursorWhenActive=show;
        // The blink loop already started in init, so this only changes the condition the running
        // loop checks.
        startBlinking();
    }

    public final void startBlinking(){
        // The null check keeps a single runnable chain per view; onAttachedToWindow and
        // onDetachedFromWindow repost or remove it.
        if(blinkHandler==null){

            blinkHandler = new Handler();
            blinkRunnable = new Runnable() {
                @Override public void run() {
                    // Toggles every 500 ms while enabled and, when cursorWhenActive is set, only
                    // while focused; otherwise blinkState is held true so the cursor slot shows a
                    // plain ring.
                    if (isEnabled() && (!cursorWhenActive || isFocused())) {
                        blinkState = !blinkState;
                        invalidate();
                    } else blinkState = true;
                    // Reposts in every branch, so the loop runs until onDetachedFromWindow removes
                    // it.
                    blinkHandler.postDelayed(this, 500);
                }
            };
            blinkHandler.post(blinkRunnable);
        }
    }
    public final void init(AttributeSet attrs) {
        // The popup is built once; the reflection asks its internal helper to show item icons, and
        // any failure is ignored, leaving the menu as inflated.
        if(secretMenu==null) {
            secretMenu=new PopupMenu(getContext(),this);
            secretMenu.inflate(MenuResources.menu_circle_secret);
            secretMenu.setOnMenuItemClickListener(new CircleMenuListener(this));

            try {
                Field mPopup=PopupMenu.class.getDeclaredField("mPopup");
                mPopup.setAccessible(true);
                Object menuPopupHelper=mPopup.get(secretMenu);
                Class<?> classPopupHelper=menuPopupHelper.getClass();
                Method setForceIcons=classPopupHelper.getDeclaredMethod(
                    "setForceShowIcon",boolean.class);
                setForceIcons.invoke(menuPopupHelper,true);
            } catch (Exception e) {
            }
        }
        setOnLongClickListener(new CircleLongClickListener(this));
        setTextIsSelectable(true);
        setTextIsSelectable(false);
        setFocusable(true);
        setEnabled(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setBackgroundResource(ColorIds.transparent);
        // Set before any later text change so onTextChanged starts its comparison from empty text.
        previousText = "";
        setCursorVisible(false);

        // Resource values are read first and serve as the defaults for the XML attributes read
        // below.
        underlineStrokeWidth =
            getContext().getResources().getDimension(DimenIds.underline_stroke_width);

        getContext().getResources().getDimension(DimenIds.underline_width);

        sectionReduction =
            getContext().getResources().getDimension(DimenIds.section_reduction);

        spaceTextUnderline =
            getContext().getResources().getDimension(DimenIds.space_text_underline);

        underlineDefaultColor =
            getContext().getResources().getColor(ColorIds.underline_default_color);

        underlineSelectedColor =
            getContext().getResources().getColor(ColorIds.underline_selected_color);

        hintColor =
            getContext().getResources().getColor(ColorIds.hintColor);

        textColor =
            getContext().getResources().getColor(ColorIds.textColor);

        spaceSize =
            getContext().getResources().getInteger(IntegerIds.space);

        hintSize =
            getContext().getResources().getDimension(DimenIds.hint_size);

        getContext().getResources().getDimension(DimenIds.view_height);

        hintX = 0;

        hintOffset = 0;

        // Six slots unless the core_area_codes attribute overrides it.
        codeCount = 6;
        hintPadding = 10;

        setOnEditorActionListener(new CircleEditorActionListener(this));

        TypedArray arr =
            getContext().obtainStyledAttributes(attrs, CoreAreaAttrs.core_area);

        underlineDefaultColor = arr.getColor(CoreAreaAttrs.core_area_underline_color,
            underlineDefaultColor);

        underlineSelectedColor = arr.getColor(CoreAreaAttrs.core_area_underline_selected_color,
            underlineSelectedColor);

        hintColor = arr.getColor(CoreAreaAttrs.core_area_underline_color,
            hintColor);

        hintText = arr.getString(CoreAreaAttrs.core_area_hint_text);

        codeCount = arr.getInt(CoreAreaAttrs.core_area_codes, codeCount);

        textColor = arr.getInt(CoreAreaAttrs.core_area_text_color, textColor);

        textSize = arr.getDimensionPixelSize(CoreAreaAttrs.core_area_text_size, 48);

        spaceSize =
            arr.getDimensionPixelSize(CoreAreaAttrs.core_area_text_size, spaceSize);

        arr.recycle();

        // Allocated after the attributes so the slot array and stack capacity match the final
        // codeCount that onSizeChanged loops over.
        circles = new Bounds[codeCount];
        codeStack = new BoundedStack<Character>();
        codeStack.capacity = codeCount;

        underlinePaint = new Paint();
        underlinePaint.setColor(underlineDefaultColor);
        underlinePaint.setStrokeWidth(3.0f);

        selectedUnderlinePaint =
            ViewUtils.applyStyleAndCreate(underlinePaint, Paint.Style.STROKE);
        selectedUnderlinePaint.setColor(underlineSelectedColor);
        selectedUnderlinePaint.setStrokeWidth(underlineStrokeWidth);

        // arcPaint strokes the empty rings in textColor, so rings and entered text share a colour.
        arcPaint=ViewUtils.applyStyleAndCreate(selectedUnderlinePaint, Paint.Style.STROKE);
        arcPaint.setColor(textColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setTextAlign(Paint.Align.CENTER);

        // cursorPaint strokes the circle drawn at the cursor slot when blinkState is false.
        cursorPaint=new Paint();
        cursorPaint.setColor(getResources().getColor(ColorIds.underline_selected_color));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setTextAlign(Paint.Align.CENTER);

        // textPaint is passed to drawCharacter for entered characters; its default fill style
        // makes the masked character a solid dot.
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Typeface castomFont=Typeface.createFromAsset(
            getContext().getAssets(),"fonts/font1.ttf");

        textPaint.setTypeface(castomFont);

        hintPaint = new Paint();
        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(underlineDefaultColor);
        // Starts the blink loop from the constructor; onAttachedToWindow reposts it after
        // attachment.
        startBlinking();
    }

    /**
     * Only the first character of charText is pushed; null or empty input pushes nothing.
     */
    public final boolean pushCharacter(String charText){
        boolean pushSuccess=false;

        if(charText!=null && charText.length()!=0) {
            char charPosition = charText.charAt(0);
            codeStack.push((char) (charPosition));
        }
        pushSuccess=true;

        return pushSuccess;
    }

    public Character[] getCode() {
        // The stack's string is passed through CodeTextUtils.convertCode, and the converted
        // string, not the raw stack, is split into Character objects.
        String ltrCode =  CodeTextUtils.convertCode(getContext(),codeStack.toString());
        char[] chars = ltrCode.toCharArray();
        List<Character> resultList = new ArrayList<Character>();
        for(char c : chars) resultList.add(c);
        return resultList.toArray(new Character[chars.length]);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting leaves only one pending runnable, even if an earlier post is
        // still queued.
        if (blinkHandler != null) {
            blinkHandler.removeCallbacks(blinkRunnable);
            blinkHandler.post(blinkRunnable);
        }
    }

    @Override public void onDetachedFromWindow() {
        if (blinkHandler != null) {
            blinkHandler.removeCallbacks(blinkRunnable);
        }
        super.onDetachedFromWindow();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setDoneListner(OnInputCompleteListener onInputCompleteListner) {
        this.doneListener = onInputCompleteListner;
    }

    /**
     * Null or empty codes are ignored. The stack is cleared and refilled with every character,
     * then previousText is matched to the code before setText runs onTextChanged.
     */
    public void setTextExact(String code){
        if(code!=null && !code.equals("")) {
            codeStack.clear();
            for (int i=0;i<code.length();i++){
                codeStack.push(code.toCharArray()[i]);
            }
            previousText = code;
            // With previousText already equal to code, onTextChanged sees no length change and
            // leaves the refilled stack as it is.
            setText(code);
        }
    }
}
