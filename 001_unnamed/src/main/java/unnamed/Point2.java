package unnamed;

import java.io.Serializable;

/**
 * Mutable double-precision point; the public x and y fields can be changed directly.
 */
public class Point2 extends BasePoint implements Serializable {

    /**
     * Keep this value fixed; changing it stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = -5276940640259749850L;

    /**
     * The X coordinate of this point. If no X coordinate is set it
     * will default to 0.
     *
     * @serial
     */
    public double x;

    /**
     * The Y coordinate of this point. If no Y coordinate is set it
     * will default to 0.
     *
     * @serial
     */
    public double y;

    /**
     * Constructs and initializes a point with coordinates {@code (0, 0)}.
     */
    public Point2() {
        setLocation(0, 0);
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Sets the location of this point to the specified
     * {@code int} coordinates.
     *
     * @param x the X coordinate in the new location
     * @param y the Y coordinate in the new location
     */
    public void setLocation(int x, int y) {
        // Every int converts to double exactly, so no coordinate is rounded.
        setLocation((double) x, (double) y);
    }

    /**
     * Determines whether or not two points are equal.
     * Two instances of <code>Point2</code> are equal
     * if the values of their <code>x</code> and <code>y</code> member fields
     * are the same.
     *
     * @param obj an object to be compared with this point
     * @return <code>true</code> if the object to be compared is
     * an instance of <code>Point2</code> and has
     * the same values; <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only Point2 and its subclasses can compare equal; other BasePoint types never do.
        if (obj instanceof Point2) {
        	Point2 pt = (Point2) obj;
            // Uses primitive ==, so a NaN coordinate never equals itself, while 0.0 equals -0.0.
            return (x == pt.x) && (y == pt.y);
        }
        return false;
    }

    /**
     * Returns a string representation of this point and its location
     * in the (<i>x,&nbsp;y</i>) coordinate space.
     *
     * @return a string representation of this point
     */
    @Override
    public String toString() {
        return getClass().getName() + "[x=" + x + ",y=" + y + "]";
    }
}
