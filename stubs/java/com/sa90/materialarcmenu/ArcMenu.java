package com.sa90.materialarcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.arcmenu.FabClickListener;

// Replacement for MaterialArcMenu (com.sa90.materialarcmenu, not served by Maven Central), in the
// form the app uses: a FrameLayout whose children are the menu items (fab buttons and their text
// labels), plus a toggle fab it adds itself. The toggle fab opens and closes the menu (items are
// shown or hidden); item clicks go to app.arcmenu.FabClickListener, which reads the callback set
// with setCallBack. Only the members the app calls: isMenuOpened, toggleMenu, closeMenu,
// getTextList, setCallBack, getCallback.
public class ArcMenu extends FrameLayout {

    private final FloatingActionButton toggleFab;
    private final List<View> textList = new ArrayList<>();
    private boolean opened = false;
    private Object callback;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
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
            if (child instanceof TextView) textList.add(child);
            child.setOnClickListener(itemListener);
            child.setVisibility(GONE);
        }
        addView(toggleFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.END));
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

    public void openMenu() {
        setItemsVisibility(VISIBLE);
        opened = true;
    }

    public void closeMenu() {
        setItemsVisibility(GONE);
        opened = false;
    }

    private void setItemsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggleFab) child.setVisibility(visibility);
        }
    }
}
