/*
 * Draws a row of underlined sections with one entered character centred above each, keeping the
 * entered characters in a bounded stack instead of using the EditText's own text layout. initView
 * reads dimensions, colours and the section count from resources and styled attributes, builds the
 * paints and the popup menu, and posts a blink task once. onSizeChanged splits the width into
 * equal underline bounds, and onDraw needs these before it can run. onTextChanged turns each edit
 * into pushes or pops on the stack and rewrites the text from it, while onSelectionChanged keeps
 * the caret at the end so edits only happen there.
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
import app.codeinput.DimenIds;
import app.codeinput.MenuResources;
import app.codeinput.OnInputCompleteListener;
import app.codeinput.PureBlinkTask;
import app.codeinput.PureEditorActionListener;
import app.codeinput.PureLongClickListener;
import app.codeinput.PureMenuListener;
import app.codeinput.ui.geom.Bounds;
import app.codeinput.ui.stack.BoundedStack;
import lib.text.CodeTextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Stack;
import java.util.regex.Pattern;

public class CodeInputPure extends EditText {

  /**
   * Characters that setFixed pushes first; onTextChanged refuses deletions that would cut into
   * them.
   */
  public String fixedText = "";
  /**
   * When false, onDraw draws the underline at the next free position with selectedLinePaint
   * instead of linePaint.
   */
  public boolean focused = true;
  /**
   * One entry per section, all null until onSizeChanged fills them, so onDraw relies on a size
   * change having happened first.
   */
  public Bounds[] underlines;
  /**
   * Source of truth for the entered characters; its capacity is set to codeCount so it matches the
   * number of underlines.
   */
  public BoundedStack<Character> codeStack;
  public float underlineStrokeWidth;
  public Paint linePaint;
  public int underlineColor;
  public int underlineSelectedColor;
  public Paint selectedLinePaint;
  public Paint hintPaint;
  public Handler handler;
  public Runnable focusRunnable;
  public int viewHeight;
  /**
   * The text as it was rebuilt from codeStack after the last handled change; onTextChanged diffs
   * the new text length against it.
   */
  public String previousText;
  public Paint textPaint;
  public int textColor;
  public float textSize;
  public float sectionReduction;
  public int codeCount;
  public OnInputCompleteListener doneListener;
  public int hintColor;
  public String hintText;
  public float hintSize;
  public float hintX;
  public float hintOffsetY;
  public float spaceTextUnderline;
  public int textBottomPadding;
  public PopupMenu popupMenu = null;
 /**
  * While true, onTextChanged only calls super and leaves codeStack and previousText unchanged.
  */
 public boolean ignoreTextChanges = false;

  static {
    Pattern.compile("KEYCODE_(\\w)");
  }

  public CodeInputPure(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  public CodeInputPure(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(attrs);
  }

  @Override public boolean getDefaultEditable() {
    return true;
  }

  public final void initView(AttributeSet attrs) {
    // The guard creates and inflates the menu only once for this view.
    if(popupMenu == null) {
      popupMenu = new PopupMenu(getContext(), this);
      popupMenu.inflate(MenuResources.menu_card_format);
      popupMenu.setOnMenuItemClickListener(new PureMenuListener(this));
      // Reflection reaches the menu's internal popup to force icons to show; any failure is
      // swallowed and the menu still works without icons.
      try {
        Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
        mFieldPopup.setAccessible(true);
        Object mPopup = mFieldPopup.get(popupMenu);
        mPopup.getClass().getDeclaredMethod("setForceShowIcon", new Class[]{boolean.class}).invoke(mPopup, true);
      } catch (Exception ignored) { }
    }
    setOnLongClickListener(new PureLongClickListener(this));
    this.setFocusable(true);
    this.setEnabled(true);
    this.setClickable(true);
    this.setFocusableInTouchMode(true);
    // Numeric decimal input is requested from the soft keyboard.
    this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

    this.setBackgroundResource(ColorIds.transparent);
    // Setting this to an empty string switches on onTextChanged, which returns early while it is
    // null.
    previousText = "";
    setCursorVisible(false);
    underlineStrokeWidth =
        getContext().getResources().getDimension(DimenIds.underline_stroke_width);

    getContext().getResources().getDimension(DimenIds.underline_width);

    sectionReduction = getContext().getResources().getDimension(DimenIds.section_reduction);

    textSize = getContext().getResources().getDimension(DimenIds.text_size);
    spaceTextUnderline = getContext().getResources().getDimension(DimenIds.space_text_underline);

    underlineColor = getContext().getResources().getColor(ColorIds.underline_default_color);

    underlineSelectedColor =
        getContext().getResources().getColor(ColorIds.underline_selected_color);

    hintColor = getContext().getResources().getColor(ColorIds.hintColor);

    textColor = getContext().getResources().getColor(ColorIds.textColor);

    hintSize = getContext().getResources().getDimension(DimenIds.hint_size);

    getContext().getResources().getDimension(DimenIds.view_height);

    hintX = 0;

    hintOffsetY = 0;

    codeCount = 16;

    textBottomPadding = 10;

    this.setOnEditorActionListener(new PureEditorActionListener(this));
    // Styled attributes override the resource defaults read above; attributes that are absent keep
    // those defaults.
    TypedArray a = getContext().obtainStyledAttributes(attrs, CoreAreaAttrs.core_area);
    underlineColor = a.getColor(CoreAreaAttrs.core_area_underline_color, underlineColor);
    underlineSelectedColor =
        a.getColor(CoreAreaAttrs.core_area_underline_selected_color, underlineSelectedColor);
    hintColor = a.getColor(CoreAreaAttrs.core_area_underline_color, hintColor);
    hintText = a.getString(CoreAreaAttrs.core_area_hint_text);
    codeCount = a.getInt(CoreAreaAttrs.core_area_codes, codeCount);
    textColor = a.getInt(CoreAreaAttrs.core_area_text_color, textColor);
    a.recycle();
    // Both the underline array and the stack capacity come from the final codeCount, so one
    // section exists per storable character.
    this.underlines = new Bounds[codeCount];
    this.codeStack = new BoundedStack<>();
    this.codeStack.capacity = codeCount;
    linePaint = new Paint();
    linePaint.setColor(underlineColor);
    linePaint.setStrokeWidth(3);
    linePaint.setStyle(Paint.Style.STROKE);

    selectedLinePaint = new Paint();
    selectedLinePaint.setColor(underlineSelectedColor);
    selectedLinePaint.setStrokeWidth(underlineStrokeWidth);
    selectedLinePaint.setStyle(Paint.Style.STROKE);

    textPaint = new Paint();
    textPaint.setTextSize(this.textSize);
    textPaint.setColor(textColor);
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Paint.Align.CENTER);
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
        "fonts/font1.ttf");
    textPaint.setTypeface(typeface);

    hintPaint = new Paint();
    hintPaint.setTextSize(this.hintSize);
    hintPaint.setAntiAlias(true);
    hintPaint.setColor(underlineColor);

    // The handler guard makes sure only one blink task is posted for this view.
    if (handler == null) {
      handler = new Handler();
      focusRunnable = new PureBlinkTask(this);
      handler.post(focusRunnable);
    }
  }

  /**
   * Pushes only the first character of aText and ignores the rest; null or empty input pushes
   * nothing, and true is returned in every case.
   */
  public final boolean pushFirstChar(String aText) {
    char aChar;
    if (aText != null) {
      if (aText.length() != 0) {
        aChar = aText.charAt(0);
        codeStack.push(aChar);
        return true;
      }
    }
    return true;
  }

  /**
   * Runs the string form of codeStack through CodeTextUtils.convertText and boxes each resulting
   * char, so the array length follows the converted text, not the stack size.
   */
  public Character[] getCode() {
    char[] text = CodeTextUtils.convertText(getContext(), codeStack.toString()).toCharArray();
    ArrayList<Character> characters = new ArrayList<>();
    for (char character : text) {
      characters.add(character);
    }
    return characters.toArray(new Character[text.length]);
  }

  /**
   * Concatenates the characters of getCode in order.
   */
  public String getTextExact() {
    String s = "";
    for (char c : this.getCode()) {
      s += c;
    }
    return s;
  }

  @Override
  public void onDraw(Canvas canvas) {
    float scrollX = getScrollX();
    // Example with underline bounds 40 wide and sectionReduction 4: section 1 is drawn from x 44
    // to 76, each shifted by the current scroll.
    for (int i = 0; i < underlines.length; i++) {
      Bounds bounds = underlines[i];
      float startX = bounds.left + sectionReduction + scrollX;
      float startY = bounds.top - spaceTextUnderline;
      float stopX = bounds.right + scrollX - sectionReduction;
      float stopY = bounds.bottom - spaceTextUnderline;

      Stack<Character> characterStack = this.codeStack;
      Paint paint = linePaint;
      // The section whose index equals the stack size is the next one to be filled.
      if (characterStack.toArray().length == i) {
        if (focused) {
          canvas.drawLine(startX, startY, stopX, stopY, paint);
        } else {
          canvas.drawLine(startX, startY, stopX, stopY, selectedLinePaint);
        }
      } else {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
      }

      // Only sections that already hold a character get text, drawn centred between the trimmed
      // ends at a fixed baseline above the bottom padding.
      if (codeStack.toArray().length > i && codeStack.size() != 0) {
        Character code = codeStack.get(i);
        float centerX = (stopX - startX) / 2 + startX;
        float startTextY = viewHeight - textBottomPadding - 5;
        String s = CodeTextUtils.convertText(getContext(), code.toString());
        canvas.drawText(s, centerX, startTextY, textPaint);
      }
    }
    // The hint is left-aligned at hintX on its own baseline.
    if (hintText != null) {
      float startHintX = hintX;
      float startHintY = viewHeight - textBottomPadding - hintOffsetY;
      canvas.drawText(hintText, startHintX, startHintY, hintPaint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float specModeW = MeasureSpec.getMode(widthMeasureSpec);
    float specSizeW = MeasureSpec.getSize(widthMeasureSpec);
    float specModeH = MeasureSpec.getMode(heightMeasureSpec);
    float specSizeH = MeasureSpec.getSize(heightMeasureSpec);

    float width;
    float height;

    // When the size is not fixed, the view asks for 640 by 75: for example AT_MOST 500 gives a
    // width of 500, while AT_MOST 1000 gives 640.
    if (specModeW == MeasureSpec.EXACTLY) {
      width = specSizeW;
    } else if (specModeW == MeasureSpec.AT_MOST) {
      width = Math.min(640, specSizeW);
    } else {
      width = 640;
    }

    if (specModeH == MeasureSpec.EXACTLY) {
      height = specSizeH;
    } else if (specModeH == MeasureSpec.AT_MOST) {
      height = Math.min(75, specSizeH);
    } else {
      height = 75;
    }

    this.setMeasuredDimension((int) width, (int) height);
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void onSelectionChanged(int selStart, int selEnd) {
    // Forcing the selection to the end means every edit appends or deletes at the end, which is
    // what the push and pop handling in onTextChanged assumes.
    Selection.setSelection(getText(), getText().length(), getText().length());
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.viewHeight = h;
    // Space trimmed from each end of an underline: a tenth of one section's width
    int freeSpace = (int) ((w / this.codeCount) * 0.1);
    sectionReduction = freeSpace;
    // Both operands are ints, so the division truncates: w 640 with 16 codes gives 40 per section
    // and a sectionReduction of 4.
    float lineLength = w / this.codeCount;
    for (int i = 0; i < this.codeCount; i++) {
      // Each underline is a horizontal segment on the bottom edge of the view, with top and bottom
      // both equal to the height.
      underlines[i] = new Bounds(lineLength * i, this.viewHeight, lineLength * i + lineLength,
          this.viewHeight);
    }
  }

  @Override public void onTextChanged(CharSequence s, int start, int lengthBefore,
      int lengthAfter) {
    super.onTextChanged(s, start, lengthBefore, lengthAfter);
    if(ignoreTextChanges) return;
    if (previousText == null) {
      return;
    }
    String text = s.toString();
    int difference = text.length() - previousText.length();
    // Growth pushes a single character: previousText "12" and text "12345" push only '3', and the
    // rewrite below then sets the text back to "123".
    if (difference != 0) {
      if (difference > 0) {
        if (previousText.equals("")) {
          pushFirstChar(text);
        } else {
          pushFirstChar(text.substring(previousText.length(), previousText.length() + 1));
        }
      } else {
        // One pop per removed character; difference is negative, so the loop runs -difference
        // times.
        for (int i = 0; i > difference; i--) {
          char aChar = codeStack.pop();
          // The removed char is put back unless the fixed prefix is still intact
          boolean fixedCheck = true;
          // If the stack is now shorter than fixedText, fixedCheck stays true and the character is
          // restored: fixedText "4" with stack ['4'] pops '4', finds size 0, and pushes it back.
          if (codeStack.size() >= fixedText.length()) {
            fixedCheck = false;
            int passed = 0;
            // With an empty fixedText this loop does not run and the pop always stands; otherwise
            // getCode must still start with every fixed character for the pop to stand.
            for (char aFixed : fixedText.toCharArray()) {
              if (getCode()[passed] != null && getCode()[passed].equals(aFixed)) {
                passed++;
              } else {
                fixedCheck = true;
                break;
              }
            }
          }
          if (fixedCheck) {
            codeStack.push(aChar);
          }
        }
      }
    }
    // Rebuilds the text from the stack so the field shows only what the stack accepted, including
    // refused deletions and overflow that the bounded stack dropped.
    String newText = "";
    for (int i = 0; i < codeStack.size(); i++) {
      newText = new StringBuilder(newText).append(codeStack.get(i)).toString();
    }
    previousText = newText;
    // setTextKeepState calls onTextChanged again, but previousText already equals newText, so the
    // length difference is zero and no further rewrite happens.
    if (!text.equals(newText)) {
      this.setTextKeepState(newText);
      CodeInputPure.this.invalidate();
    }
  }

  public void setDoneListner(OnInputCompleteListener completeListner) {
    doneListener = completeListner;
  }

  /**
   * Pushes each fixed character onto the stack as a prefix, and onTextChanged's deletion check
   * later protects it; fixedText is stored even if the stack does not exist yet.
   */
  public void setFixed(String fixedText) {
    this.fixedText = fixedText;
    if (codeStack != null) {
      for (char aFixed : fixedText.toCharArray()) {
        codeStack.push(aFixed);
      }
    }
  }

}
