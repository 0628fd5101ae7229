/*
 * Resolves a highlight to the entry in its data set at its x value, truncated to int, so 2.9
 * becomes 2.
 */
package unnamed;

public class TimelineValueProvider extends BaseChartData<RadarSeries> {
    @Override
    public DataPoint createRange(HighlightInfo highlight) {
        return getDataSetByIndex(highlight.getDataSetIndex()).getEntryForIndex((int) highlight.getX());
    }
}
