/*
 * Highlighter for a radar chart. For a given entry index it builds one candidate per data set and
 * picks the one whose getAngle value is closest to the scaled touch distance from the centre.
 */
package unnamed;

import java.util.List;

public class RadarChartHighlighter extends ChartHighlighter<RadarChart> {
    public RadarChartHighlighter(RadarChart chart) {
        super(chart);
    }

    @Override
    public Highlight getClosestHighlight(int index, float xFromPx, float yFromPx) {
        List<Highlight> highlights = buildHighlightsForIndex(index);

        // The touch distance from the centre, divided by the chart factor and measured from the
        // chart minimum, is what each candidate's getAngle() is compared against.
        FloatPoint center = chart.getCenterOffsets();
        float distance = (float) Math.hypot(xFromPx - center.x, yFromPx - center.y) /
                chart.getFactor() + chart.getYChartMin();

        // Starting at Float.MAX_VALUE lets the first finite gap win. With no data sets, null is
        // returned.
        float min_distance = Float.MAX_VALUE;
        Highlight closest = null;

        for (int i = 0; i < highlights.size(); i++) {
            Highlight h = highlights.get(i);
            float cdistance = Math.abs(h.getAngle() - distance);
            if (cdistance < min_distance) {
                min_distance = cdistance;
                closest = h;
            }
        }

        return closest;
    }

    public List<Highlight> buildHighlightsForIndex(int index) {
        // The shared buffer is cleared and refilled on each call, so the next call overwrites the
        // list this one returns.
        buffer.clear();
        float phaseX = chart.getAnimator().getPhaseX();
        float phaseY = chart.getAnimator().getPhaseY();
        float sliceangle = chart.getSliceAngle();
        float factor = chart.getFactor();
        FloatPoint pOut = FloatPoint.getInstance(0, 0);
        // get the highlight candidates
        for (int j = 0; j < chart.getData().getDataSetCount(); j++) {
            ChartDataSet dataSet = ((TimelineValueProvider) chart.getData()).getDataSetByIndex(j);
            DecorationState e = dataSet.getEntryAt(index);
            float y = e.getAlpha() - chart.getYChartMin();

            // Each candidate's radius is (value minus chart minimum) times factor times Y phase,
            // and its angle is slice angle times index times X phase plus rotation. For example,
            // value 5, minimum 0, factor 2 and phase 1 give radius 10.
            Utils.getPosition(chart.getCenterOffsets(), y * factor * phaseY,
                    sliceangle * index * phaseX + chart.getRotationAngle(), pOut);

            buffer.add(new Highlight(index, e.getAlpha(), pOut.x, pOut.y, j, dataSet.getMode()));
        }
        return buffer;
    }
}
