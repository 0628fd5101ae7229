/*
 * Keeps the given ChartModel in a public, non-final field that any code may reassign.
 */
package unnamed;

public abstract class AbstractChartModelHolder {
    public ChartModel chartModel;

    public AbstractChartModelHolder(ChartModel chartModel) {
        this.chartModel = chartModel;
    }
}
