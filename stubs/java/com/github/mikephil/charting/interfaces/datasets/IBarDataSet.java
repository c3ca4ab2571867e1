// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    List<Integer> getColors();
    int getColor();
    int getColor(int index);
    YAxis.AxisDependency getAxisDependency();
    boolean isDrawValuesEnabled();
}
