package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisRenderer extends ChartModelHolder
{
    /** paint for the grid lines */
    public Paint gridPaint;
    public Paint axisPaint;
    public Paint tickPaint;

    public Paint labelPaint;

    /** transformer to transform values to screen pixels */
    public ChartTransformer transformer;

    /** reference axis-data */
    public ChartAxis axis;

    public AxisRenderer(ChartModel chartModel, ChartTransformer trans
            , ChartAxis axis)
    {
        super(chartModel);

        this.transformer = trans;
        this.axis = axis;

        if (chartModel != null)
        {
            // make paints anti-aliased by setting the flag
            this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1.f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);

            axisPaint = new Paint();
            axisPaint.setColor(Color.BLACK);
            axisPaint.setStrokeWidth(1.f);
            axisPaint.setStyle(Paint.Style.STROKE);

            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * the most basic and super range (min and max values) of a specific axis
     * and its labels.
     *
     * Calls the computeLabels(min, max) method.
     */
    public void computeRange(float yMin, float yMax, boolean inverted) {
        // The visible range replaces the given extremes only when a chart model exists, the
        // content is wider than 10 px and the chart is zoomed in on Y; otherwise the passed yMin
        // and yMax are used as they are.
        if (chartModel != null && chartModel.contentWidth()
                > 10
                && !chartModel.isFullyZoomedOutY()) {

            PointD p1 = transformer.unmapPoint(chartModel.contentLeft(), chartModel.contentTop());
            PointD p2 = transformer.unmapPoint(chartModel.contentLeft(), chartModel.contentBottom());

            // The top pixel maps to the larger value unless the axis is inverted, so p2 (bottom)
            // gives yMin here and p1 gives it when inverted.
            if (!inverted) {
                yMin = (float) p2.y;
                yMax = (float) p1.y;
            } else {
                yMin = (float) p1.y;
                yMax = (float) p2.y;
            }

            // Both points are recycled only after their y values have been copied out.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        computeLabels(yMin, yMax);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between
     * the two given extremes.
     */
    public void computeLabels(float yMin, float yMax)
    {
        final int entryLabelsCount = axis.getLabelCount();
        final double range = Math.abs(yMax - yMin);

        // no data
        if (entryLabelsCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[]{};
            axis.centeredEntries = new float[]{};
            axis.entryCount = 0;
            return;
        }

        double rawInterval = range / entryLabelsCount;
        double interval = Utils.roundToNextSignificant(rawInterval);

        // with granularity enabled the interval does not fall below it
        if (axis.isGranularityEnabled()) {
            if (interval < axis.getGranularity()) {
                interval = axis.getGranularity();
            }
        }

        // divide 10^n value, plus the x1, x2 and other divisor fit into the below 5
        // for n * 10^n, it find the optimal division value to axis
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // The interval is raised to the next power of ten when its leading digit exceeds 5; e.g.
        // 70 has magnitude 10 and digit 7, so it becomes 100.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        // Centered labels start the count at one, adding an entry for the step moved below the
        // first tick.
        int n = axis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // force label count
        if (axis.isForceLabelsEnabled()) {

            // Forced count spaces entries evenly from yMin so the first and last labels land on
            // the range ends, e.g. range 10 with 5 labels gives a step of 2.5.
            interval = (float) range / (float) (entryLabelsCount - 1);

            axis.entryCount = entryLabelsCount;

            // Entry arrays only ever grow; entryCount, not the array length, says how many slots
            // are valid.
            if (axis.entries.length < entryLabelsCount) {
                // Ensure stops contains at least numStops elements.
                axis.entries = new float[entryLabelsCount];
            }

            float v = yMin;

            for (int i = 0; i < entryLabelsCount; i++) {
                axis.entries[i] = v;
                v += interval;
            }

            n = entryLabelsCount;

            // no forced count
        } else {

            // The first entry is the smallest multiple of the interval at or above yMin, e.g. yMin
            // 3 with interval 2 gives 4.
            double first = interval == 0.0 ? 0.0 : Math.ceil(yMin / interval) * interval;

            if (axis.isCenterAxisLabelsEnabled()) {
                first -= interval;
            }

            // nextUp widens the bound by one ulp so a last multiple equal to it is still counted
            // by the loop.
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(yMax / interval) * interval);

            double f;
            int i;

            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            axis.entryCount = n;

            if (axis.entries.length < n) {
                // Ensure stops contains at least numStops elements.
                axis.entries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i) {

                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                axis.entries[i] = (float) f;
            }
        }

        // set decimals
        if (interval < 1) {
            // Decimals follow the interval's magnitude, e.g. 0.05 gives ceil(1.30) = 2.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }

        if (axis.isCenterAxisLabelsEnabled()) {

            if (axis.centeredEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                axis.centeredEntries = new float[n];
            }

            // Centered entries sit half an interval after each tick entry.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }
    }

    public Paint getLabelPaint() { return labelPaint; }
}
