// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float xMin, xMax, yMin, yMax;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    public List<IBarDataSet> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; }

    /** The data set with the most entries, or null when there is none. */
    public IBarDataSet getMaxEntryCountSet() {
        IBarDataSet max = null;
        for (IBarDataSet set : dataSets) {
            if (max == null || set.getEntryCount() > max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }

    /** Recomputes the x and y ranges of the entries (bars take half their width on each side). */
    public void notifyDataChanged() {
        // The y range here always includes 0 because yMin and yMax start there. The library takes
        // the bare extremes of the entries.
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = 0f; yMax = 0f;
        for (IBarDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX() - barWidth / 2f);
                xMax = Math.max(xMax, e.getX() + barWidth / 2f);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) { xMin = 0f; xMax = 1f; }
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
}
