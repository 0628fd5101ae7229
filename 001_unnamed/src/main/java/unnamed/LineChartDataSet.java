/*
 * Read-only contract for a fillable set of DataPoint values drawn as a line series. It exposes
 * styling, highlighting and value-formatting settings.
 */
package unnamed;

import android.graphics.DashPathEffect;

public interface LineChartDataSet extends FillableDataSet<DataPoint> {

    LineSeries.Form getForm();

    float getLineWidth2();

    float getCircleRadius();

    DashPathEffect getDashPathEffect();

    /**
     * The colour is looked up per position index; how indices map to colours is left to
     * implementations.
     */
    int getColor(int position);

    float getHighlightLineWidth();

    ScoreFunction getValueFormatter();

    boolean isHighlightEnabled();

    int getCircleColorCount();

    int getEntryCount();

    @Deprecated
    boolean isDrawCircleHole();

    boolean isDrawFilled2();

    boolean isVisible();
}
