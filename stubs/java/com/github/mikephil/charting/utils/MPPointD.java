// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public static MPPointD getInstance(double x, double y) {
        // Always a new object here; the library takes the point from an object pool that
        // recycleInstance refills.
        MPPointD p = new MPPointD();
        p.x = x;
        p.y = y;
        return p;
    }

    /** The library pools these points; here there is nothing to give back. */
    public static void recycleInstance(MPPointD instance) {
    }
}
