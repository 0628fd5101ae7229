/*
 * Converts chart values to pixel positions and back through three Android matrices that are always
 * applied in the same order. baseMatrix shifts by the minimum values and scales the visible range
 * to the content size, with y flipped. The chart's value matrix then applies its own transform,
 * and offsetMatrix moves the result into the content area. updateBaseMatrix and updateOffsetMatrix
 * must run after the chart's size or range changes, because every map method reads the matrices as
 * they currently stand. Buffers and matrices are reused across calls, so a returned array or
 * matrix is overwritten by the next call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class ChartTransformer {
    public Matrix offsetMatrix = new Matrix();

    public Matrix baseMatrix = new Matrix();

    public ChartModel chart;
    public float[] scratchX = new float[1];
    public float[] scratchY = new float[1];
    /**
     * Reused output of computeSeriesPoints, replaced only when the needed length changes, so a
     * caller must copy it before calling again.
     */
    public float[] valueBuffer = new float[1];

    public float[] scratchZ = new float[1];

    public ChartTransformer(ChartModel chart) {
        this.chart = chart;
    }

    public float[] computeSeriesPoints(LineChartDataSet dataSet, float phaseX, float phaseY, int minx, int maxx) {
        // Two floats are stored per point, for indices minx up to the phased end. For minx 0, maxx
        // 10 and phaseX 0.5 this is ((int) 5 + 1) * 2 = 12 floats, which is six points for entries
        // 0 to 5.
        int count = ((int) ((float) (maxx - minx) * phaseX) + 1) * 2;

        float[] pts = valueBuffer;
        if (pts.length != count) {
            pts = valueBuffer = new float[count];
        }

        for (int i = 0; i < count; i += 2) {
            DataPoint e = dataSet.getEntryForIndex(i / 2 + minx);

            // A missing entry is written as the value (0, 0), and it is still mapped below like
            // any other point.
            if (e != null) {
                pts[i] = e.getX();
                // Only y is multiplied by phaseY, so phaseY 0.5 draws each point at half its
                // value, while phaseX only limits how many points are produced.
                pts[i + 1] = e.getY() * phaseY;
            } else {
                pts[i] = 0;
                pts[i + 1] = 0;
            }
        }

        buildMatrix().mapPoints(pts);

        return pts;
    }
    public Matrix inverseMatrix = new Matrix();

    public float[] pointBuffer = new float[2];

    public Matrix combinedMatrix = new Matrix();

    public Matrix spareMatrix = new Matrix();

    /**
     * Shares pointBuffer with unmapPointInto, so the mapped values are copied into a PointD before
     * returning.
     */
    public PointD mapPoint(float x, float y) {
        pointBuffer[0] = x;
        pointBuffer[1] = y;

        mapPointsForward(pointBuffer);

        return PointD.getInstance(pointBuffer[0], pointBuffer[1]);
    }

    // base matrix, then the chart's value matrix, then the offset matrix
    public Matrix buildMatrix() {
        // combinedMatrix is reused, so the returned Matrix changes on the next buildMatrix call;
        // each postConcat applies its matrix after those already set.
        combinedMatrix.set(baseMatrix);
        combinedMatrix.postConcat(chart.valueMatrix);
        combinedMatrix.postConcat(offsetMatrix);

        return combinedMatrix;
    }

    public PointD unmapPoint(float x, float y) {
        PointD point = PointD.getInstance(0, 0);
        unmapPointInto(x, y, point);
        return point;
    }

    public void unmapPointInto(float x, float y, PointD point) {
        this.pointBuffer[0] = x;
        this.pointBuffer[1] = y;

        mapPointsInverse(pointBuffer);

        point.x = pointBuffer[0];
        point.y = pointBuffer[1];
    }

    public void transformPath(Path shape) {
        shape.transform(baseMatrix);
        shape.transform(chart.getValueMatrix());
        shape.transform(offsetMatrix);
    }

    public void mapPointsInverse(float[] xy) {
        // Undoes mapPointsForward in reverse order: offset first, then value, then base. The reset
        // means a non-invertible offset matrix leaves the points unchanged at the first step.
        inverseMatrix.reset();
        offsetMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(xy);
        chart.getValueMatrix().invert(inverseMatrix);
        inverseMatrix.mapPoints(xy);
        baseMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(xy);
    }

    public void mapPointsForward(float[] xy) {
        baseMatrix.mapPoints(xy);
        chart.getValueMatrix().mapPoints(xy);
        offsetMatrix.mapPoints(xy);
    }

    public void updateOffsetMatrix(boolean inverted) {
        offsetMatrix.reset();

        // When not inverted, y values grow upward from the content bottom: the base matrix already
        // negates y, and this translate moves zero to getBottom() - getOffsetBottom().
        if (!inverted)
            offsetMatrix.postTranslate(chart.getOffsetLeft(), chart.getBottom() - chart.getOffsetBottom());
        else {
            // setTranslate followed by postScale gives y' = offsetTop - y, which cancels the base
            // matrix's negation, so values grow downward from the top offset.
            offsetMatrix.setTranslate(chart.getOffsetLeft(), -chart.getOffsetTop());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    public void updateBaseMatrix(float xMin, float deltaX, float deltaY, float yMin) {
        // Pixels per value unit. With width 400 and deltaX 20, scaleX is 20, so after the
        // translate by -xMin (xMin 10) a value x of 15 lands at (15 - 10) * 20 = 100 before the
        // offset.
        float scaleX = chart.getChartWidth() / deltaX;
        float scaleY = chart.getChartHeight() / deltaY;

        // A zero range with a nonzero size divides to infinity; replacing it with 0 collapses that
        // axis onto its minimum instead of putting infinities into the matrix.
        if (Float.isInfinite(scaleX)) {
            scaleX = 0;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0;
        }

        baseMatrix.reset();
        baseMatrix.postTranslate(-xMin, -yMin);
        // The negative y scale flips the axis so that larger values sit higher on screen, since
        // screen y grows downward.
        baseMatrix.postScale(scaleX, -scaleY);
    }

    /**
     * Scales only the rectangle's top and bottom in value space before mapping; for example, a bar
     * of height 10 with scale 0.5 becomes height 5. mapRectScaledX does the same to left and
     * right.
     */
    public void mapRectScaledY(RectF rect, float scale) {
        rect.top *= scale;
        rect.bottom *= scale;
        baseMatrix.mapRect(rect);
        chart.getValueMatrix().mapRect(rect);
        offsetMatrix.mapRect(rect);
    }

    public void mapRectScaledX(RectF rect, float scaleX) {
        rect.left *= scaleX;
        rect.right *= scaleX;

        baseMatrix.mapRect(rect);
        chart.getValueMatrix().mapRect(rect);
        offsetMatrix.mapRect(rect);
    }

    public void mapRect(RectF rect) {
        baseMatrix.mapRect(rect);
        chart.getValueMatrix().mapRect(rect);
        offsetMatrix.mapRect(rect);
    }

}
