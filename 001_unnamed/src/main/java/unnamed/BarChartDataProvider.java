/*
 * Read-only chart data access, with bar-specific drawing flags and bar data.
 */
package unnamed;

public interface BarChartDataProvider extends ChartDataProvider {

    boolean isDrawBarShadow();

    boolean isHighlightFullBarEnabled();
    boolean isDrawValueAboveBar();
    BarData getBarData();
}
