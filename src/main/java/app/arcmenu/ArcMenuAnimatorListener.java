/*
 * Drives the arc menu's open animation from its two ends. When it starts, the menu's d method is
 * called with the menu's n. When it ends, the listener sets a_3, notifies the opened listener and
 * the adapter callback, and sets g to 1 when a visible child needs it.
 */
package app.arcmenu;

import android.animation.Animator;
import android.view.View;

import com.sa90.materialarcmenu.ArcMenu;

import app.ui.EmptyAdapterListener;

import ir.lorvilor.www.fontcontrol.SpTextView;

public class ArcMenuAnimatorListener implements Animator.AnimatorListener {
    public final ArcMenu menu;

    public ArcMenuAnimatorListener(ArcMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {


        // a_3 is set before either callback runs.
        this.menu.a_3 = true;
        if (this.menu.s != null) {
            this.menu.s.onMenuOpened();//callback  on opened
        }

        // Each visible child other than d_3 whose class is not exactly SpTextView sets g to 1 and
        // requests a relayout. A subclass of SpTextView counts as a match, because the check
        // compares classes exactly.
        for (int i = 0; i < this.menu.getChildCount(); i++) {
            View child = this.menu.getChildAt(i);
            if (child != this.menu.d_3) {
                if (child.getVisibility() == View.GONE) {
                    //do nothing
                } else if (child.getClass() != SpTextView.class) {
                    this.menu.g = 1;
                    this.menu.requestLayout();
                    this.menu.invalidate();
                } else {
                    //do nothing
                }
            }
        }

        // The callback must be an EmptyAdapterListener here; true reports the toggle as opened.
        if (menu.getCallback() != null) {
            ((EmptyAdapterListener) menu.getCallback()).onMenuToogle(true);
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.menu.d(this.menu.n);
    }
}
