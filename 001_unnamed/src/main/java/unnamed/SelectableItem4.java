/*
 * Chart data set whose entries extend DataPoint and which also reports an int position.
 */
package unnamed;

public interface SelectableItem4<T extends DataPoint> extends ChartDataSet<T> {

    int getPosition();

}
