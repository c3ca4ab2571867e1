/*
 * Keeps the animator reference of one dragged child in step with its animation. On start the
 * animator is stored on entry holder.val$d of holder.this$0.children, and on end it is cleared to
 * null, so that entry holds it only while the animation runs.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import ir.lorvilor.www.meb_bank.util.DragLinearLayout$PreDrawListener;

public class DragAnimatorListener extends AnimatorListenerAdapter {
    public final DragLinearLayout$PreDrawListener holder;
    public final ObjectAnimator animator;

    public DragAnimatorListener(DragLinearLayout$PreDrawListener holder, ObjectAnimator animator) {
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.this$0.children.get(holder.val$d).animator = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.this$0.children.get(holder.val$d).animator = animator;
    }
}
