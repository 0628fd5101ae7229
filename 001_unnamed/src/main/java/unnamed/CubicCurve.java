/*
 * Holds one cubic curve segment as two control points and an end point, with no start point. The
 * setters change the existing PointF objects in place.
 */
package unnamed;

import android.graphics.PointF;

public class CubicCurve {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF endPoint;

    public CubicCurve() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.endPoint = new PointF();
    }

    /**
     * This constructor keeps the given PointF references, so later setter calls also change the
     * caller's points.
     */
    public CubicCurve(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.endPoint = endPoint;
    }

    public PointF getControlPoint1() {
        return this.controlPoint1;
    }

    public PointF getControlPoint2() {
        return this.controlPoint2;
    }

    public PointF getEndPoint() {
        return this.endPoint;
    }

    public void setControlPoint1(float x, float y) {
        this.controlPoint1.set(x, y);
    }

    public void setControlPoint2(float x, float y) {
        this.controlPoint2.set(x, y);
    }

    public void setEndPoint(float x, float y) {
        this.endPoint.set(x, y);
    }

    @Override
    public String toString() {
        // The end point is printed first under v, then cp1 and cp2, each coordinate with two
        // decimals, for example v=1.00,2.50 cp1=0.00,0.00 cp2=3.00,4.00.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.endPoint.x), Float.valueOf(this.endPoint.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y)});
    }
}
