// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    /**
     * Phases stay at 1 here, so nothing animates.
     */
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public float getPhaseY() { return mPhaseY; }
    public float getPhaseX() { return mPhaseX; }
}
