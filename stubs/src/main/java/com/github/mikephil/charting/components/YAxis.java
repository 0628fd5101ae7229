// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.components.YAxis: a vertical axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public String getLabel(float value) {
        return label(value);
    }

    public void computeRange(float dataMin, float dataMax) {
        calculate(dataMin, dataMax);
    }

    /** Which side of the chart an axis (and the data plotted against it) sits on. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
