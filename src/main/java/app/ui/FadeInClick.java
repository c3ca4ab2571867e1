/*
 * On click, fades the owner's floating menu from half to full opacity over 300 ms; fill-after
 * keeps the final opacity applied after the animation ends instead of snapping back.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class FadeInClick implements View.OnClickListener {
    
    public final ScrollScreen owner;
    
    public FadeInClick(ScrollScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final float startFrom = (float) 0.5;
        final float alphaValue = (float) 1.0;
        final long durationMs = 300;

        AlphaAnimation fadeInAnimation =
                new AlphaAnimation(startFrom,
                        alphaValue);
        fadeInAnimation.setDuration(durationMs);
        fadeInAnimation.setFillAfter(true);
        owner.fabMenu.startAnimation(fadeInAnimation);
    }
}
