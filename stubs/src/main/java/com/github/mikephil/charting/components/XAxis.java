// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.components.XAxis: the horizontal axis and where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public String getLabel(float value) {
        return label(value);
    }

    public void computeRange(float dataMin, float dataMax) {
        calculate(dataMin, dataMax);
    }
}
