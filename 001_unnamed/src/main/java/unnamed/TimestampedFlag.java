/*
 * Immutable pair of a long timestamp and a boolean flag; the getters return the public final
 * fields.
 */
package unnamed;

public class TimestampedFlag {
    public final long timestamp;

    public final boolean enabled;

    public TimestampedFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
