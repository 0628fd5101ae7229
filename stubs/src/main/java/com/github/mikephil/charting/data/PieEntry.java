// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.data.PieEntry: one slice's value (kept as the entry's y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }

    @Override
    public String toString() {
        return "PieEntry, value: " + getValue();
    }
}
