/*
 * Draws a radar chart onto a Canvas: the background web, one closed polygon per visible data set,
 * value labels and icons for each entry, and highlight markers. Every draw method turns a value
 * into a radius by subtracting the chart's Y minimum and multiplying by chart.getFactor(). It
 * places the point around the chart center at sliceAngle times the entry index plus the rotation
 * angle. The animator's phaseY scales the radius and phaseX scales the angle. Paints and paths are
 * fields reused across calls, and temporary points come from the FloatPoint pool and are recycled
 * before each method returns.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Renderer for the RadarChart.
 */
public class RadarRenderer extends BaseRadarRenderer {
    /**
     * Source of the data, the geometry (center, factor, slice angle, rotation) and the web styling
     * for every draw pass.
     */
    public RadarChart chart;

    /**
     * paint for drawing the web
     */
    public Paint webPaint;

    /**
     * Used by drawHighlightCircle for both fill and stroke; its color and style are set again
     * before each use.
     */
    public Paint circlePaint;

    /** path that is used for drawing the highlight circles */
    public Path holePath = new Path();

    public RadarRenderer(RadarChart chart, PhaseAnimator animator, ViewPortBounds viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;

        // highlightPaint is inherited; it is set here to an anti-aliased 2-pixel stroke in a fixed
        // RGB color.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setColor(Color.rgb(255, 187, 115));

        webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        webPaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void drawData(Canvas c) {

        // chart.getData() is cast to TimelineValueProvider, so the chart must hold data of that
        // type.
        TimelineValueProvider radarData = (TimelineValueProvider) chart.getData();

        // if multiple data sets are in one chart
        int maxEntryCount = ((RadarDataSet) radarData.getMaxEntryCountSet()).getEntryCount();

        // Hidden sets are skipped. maxEntryCount comes from the set with the most entries and lets
        // drawDataSet close shorter polygons through the center.
        for (RadarDataSet radarDataSet : (List<RadarDataSet>) radarData.getDataSets()) {
            if (radarDataSet.isVisible())
                drawDataSet(c, radarDataSet, maxEntryCount);
        }
    }

    /**
     * Reused for every data set; drawDataSet resets it at the start of each call so shapes do not
     * pile up.
     */
    public Path linePath = new Path();

    /**
     * Draws the RadarDataSet
     */
    public void drawDataSet(Canvas c, RadarDataSet dataSet, int maxEntryCount) {

        // phaseY scales the radius and phaseX the angle. With both at 0.5, each vertex sits at
        // half its radius and half its final angle.
        float phaseX = animator.getPhaseX();
        float phaseY = animator.getPhaseY();
        float sliceangle = chart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = chart.getFactor();

        FloatPoint center = chart.getCenterOffsets();
        FloatPoint pOut = FloatPoint.obtain(0, 0);
        Path surface = linePath;
        surface.reset();

        // The first plottable point starts the path with moveTo; each later point is joined to it
        // with lineTo.
        boolean hasMovedToPoint = false;

        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            // The paint color is set per entry from getIconsOffset(j), but only the value left
            // after the loop, from the last entry, applies when the outline is stroked below.
            renderPaint.setColor(dataSet.getIconsOffset(j));

            RadarEntry e = dataSet.getEntryAt(j);

            // Example: value 80 with Y minimum 0, factor 2.5 and phaseY 1 gives radius
            // (80-0)*2.5*1 = 200. With sliceangle 72 and rotation 270, entry j=3 gets angle
            // 3*72+270 = 486.
            float r = (e.getY() - chart.getYChartMin()) * factor * phaseY;
            Utils.getPosition(center, r, sliceangle * j * phaseX + chart.getRotationAngle(), pOut);

            // A point with NaN x is left out, so the polygon joins the points on either side of
            // it.
            if (!Float.isNaN(pOut.x)) {

                if (!hasMovedToPoint) {
                    surface.moveTo(pOut.x, pOut.y);
                    hasMovedToPoint = true;
                } else
                    surface.lineTo(pOut.x, pOut.y);
            }
        }

        // A set with fewer entries than the largest one is routed back through the center before
        // closing. For example, 3 entries against a maximum of 5 gives p0, p1, p2, center, then
        // back to p0.
        if (dataSet.getEntryCount() < maxEntryCount) {
            // if this is not the largest set, draw a line to the center before closing
            surface.lineTo(center.x, center.y);
        }

        // close() joins the last point to the first, completing the polygon.
        surface.close();

        // draw the filled area
        if (dataSet.isDrawFilledEnabled()) {

            // A fill drawable takes precedence over the set's fill color and fill alpha.
            final Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {
                drawFilledPathWithDrawable(c, surface, drawable);
            } else {
                drawFilledPathWithColor(c, surface, dataSet.getFillColor(),
                        dataSet.getFillAlpha());
            }
        }

        // Stroke width and style for the outline are set after the fill step.
        renderPaint.setStrokeWidth(dataSet.getLineWidth());
        renderPaint.setStyle(Paint.Style.STROKE);

        // draw the line (only if filled is disabled or alpha is below 255)
        if (!dataSet.isDrawFilledEnabled() || dataSet.getFillAlpha() < 255)
            c.drawPath(surface, renderPaint);

        // Both points go back to the pool, so neither may be used after this line.
        FloatPoint.recycle(center);
        FloatPoint.recycle(pOut);
    }

    @Override
    public void prepare() {
    }

    @Override
    public void drawExtras(Canvas c) {
        // The web is drawn here, apart from drawData, so whether it sits under or over the
        // polygons depends on the order the caller uses.
        drawWeb(c);
    }

    public void drawWeb(Canvas c) {

        float sliceangle = chart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = chart.getFactor();
        float rotationangle = chart.getRotationAngle();

        FloatPoint center = chart.getCenterOffsets();

        // draw the web lines that come from the center
        webPaint.setStrokeWidth(chart.getWebLineWidth());
        webPaint.setColor(chart.getWebColor());
        webPaint.setAlpha(chart.getWebAlpha());

        // Spokes are drawn every xIncrements slices. For example, a skip count of 2 gives a step
        // of 3, so with 9 entries the spokes fall at indices 0, 3 and 6.
        final int xIncrements = 1 + chart.getSkipWebLineCount();
        // The count comes from the largest set, so each category gets a spoke slot even when some
        // sets are shorter.
        int maxEntryCount = chart.getData().getMaxEntryCountSet().getEntryCount();

        FloatPoint p = FloatPoint.obtain(0, 0);
        for (int i = 0; i < maxEntryCount; i += xIncrements) {

            // Each spoke runs out to the radius of the full Y range.
            Utils.getPosition(center, chart.getYRange() * factor, i * sliceangle + rotationangle, p);

            c.drawLine(center.x, center.y, p.x, p.y, webPaint);
        }
        FloatPoint.recycle(p);

        // draw the inner-web
        webPaint.setStrokeWidth(chart.getWebLineWidthInner());
        webPaint.setColor(chart.getWebColorInner());
        webPaint.setAlpha(chart.getWebAlpha());

        // One inner ring is drawn per Y axis entry, each joining the points at that axis value
        // across all slices.
        int labelCount = chart.getYAxis().entryCount;

        FloatPoint p1out = FloatPoint.obtain(0, 0);
        FloatPoint p2out = FloatPoint.obtain(0, 0);
        for (int j = 0; j < labelCount; j++) {

            // Each segment runs from slice i to slice i+1, so the last one reaches one slice past
            // the final spoke, which closes the ring when the slices cover the full circle.
            for (int i = 0; i < chart.getData().getEntryCount(); i++) {
                float r = (chart.getYAxis().entries[j] - chart.getYChartMin()) * factor;

                Utils.getPosition(center, r, sliceangle * i + rotationangle, p1out);
                Utils.getPosition(center, r, sliceangle * (i + 1) + rotationangle, p2out);

                c.drawLine(p1out.x, p1out.y, p2out.x, p2out.y, webPaint);
            }
        }
        FloatPoint.recycle(p1out);
        FloatPoint.recycle(p2out);
    }

    @Override
    public void drawValues(Canvas c) {

        float phaseX = this.animator.getPhaseX();
        float phaseY = this.animator.getPhaseY();
        float sliceangle = chart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = chart.getFactor();

        FloatPoint center = chart.getCenterOffsets();
        FloatPoint pOut = FloatPoint.obtain(0, 0);
        FloatPoint pIcon = FloatPoint.obtain(0, 0);

        // Labels are lifted 5 dp above their vertex.
        float yoffset = Utils.convertDpToPixel(5f);

        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {

            RadarDataSet dataSet = (RadarDataSet) chart.getData().getDataSetByIndex(i);

            // shouldDrawValues decides for the whole set; a skipped set gets no text styling and
            // no icons.
            if (!shouldDrawValues(dataSet)) continue;

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            // The FloatPoint returned by dataSet.getValueFormatter() is copied, converted from dp
            // to pixels and recycled after the set's entries are done.
            FloatPoint iconsOffset = FloatPoint.copyOf(dataSet.getValueFormatter());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            for (int j = 0; j < dataSet.getEntryCount(); j++) {

                RadarEntry entry = dataSet.getEntryAt(j);

                // Same radius and angle math as drawDataSet, so labels follow the polygon vertices
                // while the animation runs.
                float r = (entry.getY() - chart.getYChartMin()) * factor * phaseY;
                Utils.getPosition(center, r, sliceangle * j * phaseX + chart.getRotationAngle(), pOut);

                if (dataSet.isDrawValues()) {
                    // Drawn at pOut.y minus yoffset, in the color from getColorAt(j).
                    drawValue(c, dataSet.getFill(), entry.getY(), entry, i, pOut.x, pOut.y - yoffset,
                            dataSet.getColorAt(j));
                }

                // An icon is drawn only when the entry has one and the set's isDashedLine()
                // returns true.
                if (entry.getIcon() != null && dataSet.isDashedLine()) {

                    Drawable icon = entry.getIcon();

                    // The icon radius is entry Y times factor and phaseY, plus the offset's y
                    // component. The offset's x component is then added to the vertical screen
                    // coordinate.
                    Utils.getPosition(center, (entry.getY()) * factor * phaseY + iconsOffset.y,
                            sliceangle * j * phaseX + chart.getRotationAngle(), pIcon);
                    pIcon.y += iconsOffset.x;

                    // The icon is drawn at its intrinsic size, at the position truncated to int.
                    Utils.drawImage(c, icon, (int) pIcon.x, (int) pIcon.y,
                            icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }

            }

            FloatPoint.recycle(iconsOffset);
        }

        FloatPoint.recycle(center);
        FloatPoint.recycle(pOut);
        FloatPoint.recycle(pIcon);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        float sliceangle = chart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = chart.getFactor();

        FloatPoint center = chart.getCenterOffsets();
        FloatPoint pOut = FloatPoint.obtain(0, 0);
        TimelineValueProvider radarData = (TimelineValueProvider) chart.getData();

        for (Highlight high : indices) {

            // A highlight names its data set by index and its entry by x value, which is truncated
            // to an int entry index below.
            int index = high.getDataSetIndex();

            RadarDataSet set = (RadarDataSet) radarData.getDataSetByIndex(index);

            // A highlight that points at a missing set or at a set with highlighting turned off is
            // ignored.
            if (set == null || !set.isHighlightEnabled())
                continue;

            int j = (int) high.getX();

            RadarEntry e = set.getEntryAt(j);

            // shouldDrawEntry can veto the entry, in which case nothing is drawn for this
            // highlight.
            if (!shouldDrawEntry(e, set))
                continue;

            float y = (e.getY() - chart.getYChartMin());

            Utils.getPosition(center, y * factor * animator.getPhaseY(),
                    high.getX() * sliceangle * animator.getPhaseX() + chart.getRotationAngle(), pOut);

            // The computed screen position is stored on the highlight so it can be read after this
            // pass.
            high.setDrawPosition(pOut.x, pOut.y);

            // draw the lines
            drawHighlightLines(c, pOut.x, pOut.y, set);

            if (set.isDrawHighlightCircleEnabled() && !Float.isNaN(pOut.x) && !Float.isNaN(pOut.y)) {

                int color = set.getHighlightCircleStrokeColor();

                // 1122867 marks an unset colour
                if (color == 1122867) {
                    // Falls back to getIconsOffset(0), the same call drawDataSet uses for entry
                    // colors.
                    color = set.getIconsOffset(0);
                }

                // An alpha below 255 replaces the chosen color's alpha; at 255 the color keeps its
                // own alpha.
                if (set.getHighlightCircleStrokeAlpha() < 255) {
                    color = ColorUtils.setAlphaComponent(color, set.getHighlightCircleStrokeAlpha());
                }

                drawHighlightCircle(c, pOut, set.getHighlightCircleInnerRadius(), set.getHighlightCircleOuterRadius(),
                        set.getHighlightCircleFillColor(), color, set.getHighlightCircleStrokeWidth());
            }
        }
        FloatPoint.recycle(center);
        FloatPoint.recycle(pOut);
    }

    public void drawHighlightCircle(Canvas c, FloatPoint point, float innerRadius, float outerRadius, int fillColor, int strokeColor, float strokeWidth) {
        // save and restore bracket this drawing so any canvas state changes stay inside the
        // method.
        c.save();

        // Radii arrive in dp and are converted here, so callers pass the set's values unchanged.
        outerRadius = Utils.convertDpToPixel(outerRadius);
        innerRadius = Utils.convertDpToPixel(innerRadius);

        // 1122867 is the same unset marker used in drawHighlighted; with that fill value no fill
        // is drawn.
        if (fillColor != 1122867) {
            Path p = holePath;
            p.reset();
            p.addCircle(point.x, point.y, outerRadius, Path.Direction.CW);
            
            // A counter-clockwise inner circle inside the clockwise outer circle cuts a hole under
            // the path's default winding fill, giving a ring. A radius of 0 leaves a solid disc.
            if (innerRadius > 0f) {
                p.addCircle(point.x, point.y, innerRadius, Path.Direction.CCW);
            }

            circlePaint.setColor(fillColor);
            circlePaint.setStyle(Paint.Style.FILL);

            c.drawPath(p, circlePaint);
        }

        if (strokeColor != 1122867) {
            circlePaint.setColor(strokeColor);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(Utils.convertDpToPixel(strokeWidth));

            // The stroke follows only the outer radius, even when there is an inner hole.
            c.drawCircle(point.x, point.y, outerRadius, circlePaint);
        }

        c.restore();
    }
}
