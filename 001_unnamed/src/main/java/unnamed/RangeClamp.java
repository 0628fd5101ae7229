/*
 * Two int mappings: offsetAbove11 turns 15 into 4 and anything under 12 into 0, and clampBelow10
 * turns values over 9 into 0.
 */
package unnamed;

public final class RangeClamp {
    public static int offsetAbove11(int value) {
        if (value >= 12) {
            return value - 11;
        }
        return 0;
    }

    public static int clampBelow10(int value) {
        if (value <= 9) {
            return value;
        }
        return 0;
    }
}
