/*
 * Fades the screen's floating menu on item-selection events. Any value other than -1 brings it
 * back to full opacity, while -1 closes the menu and dims it to 30%. screen.unusedCountA remembers
 * the last state (1 or -1), so a repeated event of the same kind starts no new animation.
 */
package app.ui;

import android.view.animation.AlphaAnimation;

import app.common.ItemCallback;

public class ScrollFadeListener implements ItemCallback {
    public final ScrollScreen screen;

    public ScrollFadeListener(ScrollScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSelect(Object object, int position) {
        int action = (Integer) object;

        if (action != -1) {
            if (screen.unusedCountA != 1) {
                screen.unusedCountA = 1;

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                alphaAnimation.setDuration(300);
                // setFillAfter keeps the final alpha after the 300 ms animation instead of letting
                // the menu jump back.
                alphaAnimation.setFillAfter(true);

                screen.fabMenu.startAnimation(alphaAnimation);
            }
        } else {
            if (screen.unusedCountA != -1) {
                screen.unusedCountA = -1;

                screen.fabMenu.closeMenu();

                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                alphaAnimation.setDuration(300);
                alphaAnimation.setFillAfter(true);

                screen.fabMenu.startAnimation(alphaAnimation);
            }
        }
    }
}
