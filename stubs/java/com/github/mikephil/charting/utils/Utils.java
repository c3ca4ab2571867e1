// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init here; the library returns dp unchanged until Utils.init has given it
        // the display metrics.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
