/*
 * Interface through which chart code reads a data set: entries by index or by x value, the x and y
 * bounds that calcMinMax and calcMinMaxY compute, and styling such as colors, gradient colors,
 * value text, icons, legend form and axis side.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

/**
 * A set of chart entries together with its drawing style.
 */
public interface ChartDataSet<T extends DataPoint>
{

    void setValueTypeface(Typeface typeface);

    int getEntryCount();

    void setValueTextColor(int color);

    ChartPoint getIconsOffset();

    float getYMin();

    GradientColor getGradientColor(int index);

    float getYMax();

    boolean isHighlightEnabled();

    float getXMin();

    float getXMax();

    FloatPoint getValueFormatter();

    List<Integer> getColors();

    void calcMinMax();

    ChartLegend.Form getForm();

    boolean isDrawValuesEnabled();

    ChartAxis.Side getAxisSide();

    int getEntryIndex(T entry);

    int getColor();

    String getLabel();

    T getEntryForIndex(int index);

    float getFormSize();

    void setValueFormatter(FloatPoint formatter);

    boolean isVisible();

    Typeface getValueTypeface();

    T getEntryForXValue(float xValue, float closestToY);

    int getColor(int index);

    void setValueTextSize(float size);

    GradientColor getGradientColor();

    float getFormLineWidth();

    /**
     * Range-limited counterpart of calcMinMax, taking the from and to x values.
     */
    void calcMinMaxY(float fromX, float toX);

    List<T> getEntriesForXValue(float xValue);

    List<GradientColor> getGradientColors();

    int getValueTextColor(int index);

    boolean isDrawIconsEnabled();

    /**
     * Same lookup as the two-argument getEntryForXValue, with an added BaseChartDataSet.Rounding
     * argument.
     */
    T getEntryForXValue(float xValue, float closestToY, BaseChartDataSet.Rounding rounding);

    float getValueTextSize();

    DashPathEffect getFormLineDashEffect();

    boolean needsFormatter();
}
