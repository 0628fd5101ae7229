/*
 * An Instant subclass that stores a fixed long and returns it from getValue.
 */
package unnamed;

public final class TimestampValue extends Instant {
    public final long value;

    public TimestampValue(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return this.value;
    }
}
