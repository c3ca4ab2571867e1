/*
 * On every animation frame, stores the animated value in l, sets g to 2, and scales x and w
 * linearly before requesting a relayout and redraw.
 */
package app.arcmenu;

import android.animation.ValueAnimator;

import com.sa90.materialarcmenu.ArcMenu;

public class ArcMenuAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ArcMenu menu;

    public ArcMenuAnimatorUpdater(ArcMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        this.menu.g = 2;
        this.menu.l = (float) animation.getAnimatedValue();


        // The animated value must be a Float. For example, r/k of 2 and a value of 50 give x =
        // 50*2+10 = 110.
        float incrementWith = this.menu.r / this.menu.k;
        this.menu.x = ((float) animation.getAnimatedValue() * incrementWith + 10);

        float incrementHeight = this.menu.q / this.menu.k;
        this.menu.w = ((float) animation.getAnimatedValue() * incrementHeight + 10);


        this.menu.requestLayout();
        this.menu.invalidate();
    }
}
