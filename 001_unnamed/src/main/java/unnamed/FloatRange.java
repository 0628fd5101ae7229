package unnamed;

/**
 * The bounds are mutable and never checked. When min >= max, contains is false for every value.
 */
public final class FloatRange {
    public float max;
    public float min;

    public FloatRange(float f, float f2) {
        this.min = f;
        this.max = f2;
    }

    // Lower bound is exclusive, upper bound inclusive.
    public boolean contains(float f) {
        return f > this.min && f <= this.max;
    }
}
