package unnamed;

public abstract class SegmentIntersectionTester implements Cloneable {

    @SuppressWarnings({"WeakerAccess", "SuspiciousNameCombination", "SameParameterValue", "unused"})
    public static boolean segmentsIntersect(double ax, double ay, double bx, double by,
                          double xx, double xy, double yx, double yy) {

        double abx = bx - ax;
        double aby = by - ay;
        double axx = xx - ax;
        double axy = xy - ay;
        double ayx = yx - ax;
        double ayy = yy - ay;
        double ab_x = abx * axy - axx * aby;
        double ab_y = abx * ayy - ayx * aby;

        // Both X and Y lie on line AB, so the overlap is decided by positions along a non-zero
        // axis of AB.
        if (ab_x == 0 && ab_y == 0) {
            // Lines are colinear, but they could overlap, i.e. one could enclose the
            // other.
            if (abx != 0) { // line is not vertical
                // Rejects only when X and Y are both before A or both beyond B. Any shared point,
                // including an endpoint, counts as meeting.
                if ((ayx * axx > 0) &&
                        (axx * abx < 0 ||
                                (abx > 0
                                        ? (axx > abx) && (ayx > abx)
                                        : (axx < abx) && (ayx < abx)))) {
                    return false;
                }
            } else if (aby != 0) {  // line is not horizontal
                if ((ayy * axy > 0) &&
                        (axy * aby < 0 ||
                                (aby > 0
                                        ? (axy > aby) && (ayy > aby)
                                        : (axy < aby) && (ayy < aby)))) {
                    return false;
                }
            } else { // abx == 0 && aby == 0: segment AB is a point
                return false;
            }
            // otherwise test the sides on which X and Y lie relative to AB
        } else {
            // xa_x and the bracketed sum are the cross products of XY with XA and XB. If A and B
            // lie strictly on one side of XY, the segments do not meet.
            double xa_x = axx * ayy - ayx * axy;
            // Zero products are not rejected, so a touching endpoint counts as an intersection.
            if (ab_x * ab_y > 0 || xa_x * (ab_x + xa_x - ab_y) > 0) {
                return false;
            }
        }
        return true;
    }

}
