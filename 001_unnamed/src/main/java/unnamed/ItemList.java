/*
 * Chart data set group of LineChartDataSet entries, either empty or seeded from varargs.
 */
package unnamed;

public class ItemList extends ChartDataSetGroup<LineChartDataSet> {
    public ItemList() {
    }

    public ItemList(LineChartDataSet... lineChartDataSetArr) {
        super(lineChartDataSetArr);
    }
}
