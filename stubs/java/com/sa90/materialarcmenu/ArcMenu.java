package com.sa90.materialarcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.arcmenu.FabClickListener;

// Replacement for MaterialArcMenu (com.sa90.materialarcmenu, not served by Maven Central), in the
// form the app uses: a FrameLayout whose children are the menu items (the fab buttons) and their
// text labels, plus a toggle fab it adds itself. The toggle fab opens and closes the menu; open,
// the items stand in a column above it, the i-th label beside the i-th item still in the menu (an
// item the app removes takes its label slot with it, so the labels after it move up one slot).
// Item clicks go to app.arcmenu.FabClickListener, which reads the callback set with setCallBack; a
// label's click is its item's. Only the members the app calls: isMenuOpened, toggleMenu,
// closeMenu, getTextList, setCallBack, getCallback.
public class ArcMenu extends FrameLayout {

    private final FloatingActionButton toggleFab;
    private final List<View> textList = new ArrayList<>();
    private boolean opened = false;
    private Object callback;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        // The menu attributes in attrs reach only FrameLayout, so none of the settings the library
        // reads from its layout attributes, such as its radius or icon, take effect here.
        super(context, attrs);
        toggleFab = new FloatingActionButton(context);
        toggleFab.setOnClickListener(v -> toggleMenu());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FabClickListener itemListener = new FabClickListener(this);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                textList.add(child);
                child.setOnClickListener(label -> {
                    List<View> items = items();
                    int slot = textList.indexOf(label);
                    if (slot < items.size()) items.get(slot).performClick();
                });
            } else {
                child.setOnClickListener(itemListener);
            }
            child.setVisibility(GONE);
        }
        addView(toggleFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** The text labels of the items, in layout order. */
    public List<View> getTextList() {
        return textList;
    }

    public void setCallBack(Object callback) {
        this.callback = callback;
    }

    public Object getCallback() {
        return callback;
    }

    public boolean isMenuOpened() {
        return opened;
    }

    public void toggleMenu() {
        if (opened) closeMenu();
        else openMenu();
    }

    /**
     * Items stand in a straight column and appear at once, unlike the library, which animates them
     * out along an arc around the toggle button.
     */
    public void openMenu() {
        float dp = getResources().getDisplayMetrics().density;
        List<View> items = items();
        for (int slot = 0; slot < items.size(); slot++) {
            int bottom = (int) ((slot + 1) * 56 * dp + 8 * dp);
            place(items.get(slot), bottom, (int) (6 * dp));
            if (slot < textList.size()) place(textList.get(slot), bottom + (int) (8 * dp), (int) (60 * dp));
        }
        opened = true;
    }

    public void closeMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != toggleFab) getChildAt(i).setVisibility(GONE);
        }
        opened = false;
    }

    /** The items still in the menu, in order. */
    private List<View> items() {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggleFab && !textList.contains(child)) items.add(child);
        }
        return items;
    }

    private static void place(View view, int bottom, int end) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.bottomMargin = bottom;
        params.setMarginEnd(end);
        view.setLayoutParams(params);
        view.setVisibility(VISIBLE);
    }
}
