/*
 * Adds getters for fill, highlight colour and line width to a chart data set of DataPoint values.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface FillableDataSet<T extends DataPoint> extends ChartDataSet<T> {
	Drawable getFillDrawable();

	boolean isDrawFilled();

	int getFillColor();

	int getHighlightColor();

	float getLineWidth();
}
