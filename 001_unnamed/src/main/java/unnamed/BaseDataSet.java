/*
 * Holds the shared styling and state for a chart data set: color lists, label, axis dependency,
 * text size, flags and an optional transformer. The constructor seeds one series color and one
 * black value color, so the cycling lookups start with a non-empty list. Index-based getters wrap
 * their argument by the list size, which lets any number of points reuse a short list. Setters
 * mostly store values directly, but setFill ignores null, so a transformer stays set once given.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends DataPoint> implements ChartDataSet<T> {

    public List<Integer> colors = null;
    public SwappedIntPair highlight = null;

    /**
     * Null until assigned; getDrawableEntry needs it set and non-empty, since an empty list makes
     * the modulo divide by zero.
     */
    public List<SwappedIntPair> entries = null;

    public List<Integer> valueColors = null;

    public String label = "DataSet";

    public ChartAxis.Dependency axisDependency = ChartAxis.Dependency.LEFT;

    public boolean highlightEnabled = true;

    public transient DataTransformer transformer;

    public LegendStyle.Form mode = LegendStyle.Form.DEFAULT;

    public float formSize = Float.NaN;

    public float maximum = Float.NaN;
    public DashPathEffect formLineDash = null;

    public boolean drawValues = true;
    public boolean drawIcons = true;

    public FloatPoint valueFormatter = new FloatPoint();

    public Typeface typeface;

    public float textSize = 17f;

    public boolean visible = true;

    /**
     * Seeding both lists keeps getColor, getColorAt and getIconsOffset from failing on an empty
     * list right after construction.
     */
    public BaseDataSet() {
        colors = new ArrayList<>();
        valueColors = new ArrayList<>();

        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    public BaseDataSet(String label) {
        // Runs the no-arg constructor first so the default color lists exist before the label is
        // applied.
        this();
        this.label = label;
    }

    @Override
    public void setValueTypeface(Typeface tf) {
        typeface = tf;
    }

    @Override
    public void setValueTextColor(int color) {
        // Clearing first leaves exactly one value color, so getColorAt returns it for every index.
        valueColors.clear();
        valueColors.add(color);
    }

    @Override
    public FloatPoint getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public float getValueTextSize() {
        return textSize;
    }

    @Override
    public SwappedIntPair getDrawableEntry(int p) {
        // Cycles through entries: with 3 entries, p = 7 gives 7 % 3 = 1. A negative p gives a
        // negative remainder and an out-of-range index.
        return entries.get(p % entries.size());
    }

    public void recalculate() {
        calcMinMax();
    }

    public void clearColors() {
        // Recreates the list if setColors was given null, so addColor can append afterwards.
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors.clear();
    }

    // Replaces all colors with the given one
    public void addColor(int color) {
        clearColors();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        // Keeps the caller's list itself, so later edits to that list change this set's colors.
        this.colors = colors;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public DataTransformer getFill() {
        // Falls back to the shared default when no transformer is set
        if (isDrawIcons()) {
            return Utils.defaultTransformer();
        }

        return transformer;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public LegendStyle.Form getForm() {
        return mode;
    }

    @Override
    public ChartAxis.Dependency getMode() {
        return axisDependency;
    }

    @Override
    public int getColor() {
        // Throws if the list is empty, for example after clearColors with no following addColor.
        return colors.get(0);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }

    @Override
    public void setFill(DataTransformer fillFormatter) {
        // Null is ignored, so once a transformer is set it can't be cleared here and isDrawIcons
        // stays false.
        if (fillFormatter == null) {
            return;
        }

        transformer = fillFormatter;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public Typeface getValueTypeface() {
        return typeface;
    }

    @Override
    public int getColorAt(int index) {
        // Wraps the index over the value colors; with only the default color, every index returns
        // black.
        return valueColors.get(index % valueColors.size());
    }

    @Override
    public void setFormSize(float size) {
        textSize = Utils.scaleSize(size);
    }

    @Override
    public SwappedIntPair getLastEntry() {
        return highlight;
    }

    @Override
    public float getLineWidth() {
        return textSize;
    }

    @Override
    public List<SwappedIntPair> getEntries() {
        return entries;
    }

    @Override
    public int getIconsOffset(int xIndex) {
        return colors.get(xIndex % colors.size());
    }

    // True when no transformer has been set
    @Override
    public boolean isDrawIcons() {
        return transformer == null;
    }

    @Override
    public DashPathEffect getFormLineDashEffect() {
        return formLineDash;
    }

    @Override
    public boolean isDashedLine() {
        return drawIcons;
    }
}
