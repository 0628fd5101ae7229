/*
 * Pairs a wall-clock Date with a System.nanoTime reading to give an Instant with finer ordering
 * and elapsed-time measurement. When both operands are ElapsedTimestamp, comparisons and
 * differences use these fields. Any other Instant, or null in durationSince, falls back to the
 * superclass.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ElapsedTimestamp extends Instant {
    public final long nanoTime;
    public final Date wallTime;

    /**
     * Returns the monotonic gap from the first stamp to the second, plus the first stamp's
     * toMillis value in nanoseconds. For example, nanoTime 1,000 then 1,500 with toMillis 2 gives
     * 500 + 2,000,000 = 2,000,500.
     */
    public final long computeDuration(ElapsedTimestamp elapsedTimestamp, ElapsedTimestamp elapsedTimestamp2) {
        return (elapsedTimestamp2.nanoTime - elapsedTimestamp.nanoTime) + TimeUnit.MILLISECONDS.toNanos(elapsedTimestamp.toMillis());
    }

    public ElapsedTimestamp(Date date, long nanos) {
        this.wallTime = date;
        this.nanoTime = nanos;
    }

    /**
     * Takes both readings back to back, so the wall time and the nano reading refer to nearly the
     * same moment.
     */
    public ElapsedTimestamp() {
        this(DateUtils.currentDate(), System.nanoTime());
    }

    @Override
    public int compareTo(Instant instant) {
        if (!(instant instanceof ElapsedTimestamp)) {
            return super.compareTo(instant);
        }
        ElapsedTimestamp elapsedTimestamp = (ElapsedTimestamp) instant;
        // Equal millisecond wall times are tie-broken by nanoTime, which orders stamps taken
        // within the same millisecond.
        if (this.wallTime.getTime() == elapsedTimestamp.wallTime.getTime()) {
            return Long.valueOf(this.nanoTime).compareTo(Long.valueOf(elapsedTimestamp.nanoTime));
        }
        return Long.valueOf(this.wallTime.getTime()).compareTo(Long.valueOf(elapsedTimestamp.wallTime.getTime()));
    }

    @Override
    public long nanosSince(Instant instant) {
        if (!(instant instanceof ElapsedTimestamp)) {
            return super.nanosSince(instant);
        }
        // Uses only the monotonic readings, so the result is negative when the argument is later
        // than this stamp.
        return this.nanoTime - ((ElapsedTimestamp) instant).nanoTime;
    }

    @Override
    public long durationSince(Instant instant) {
        if (instant == null || !(instant instanceof ElapsedTimestamp)) {
            return super.durationSince(instant);
        }
        ElapsedTimestamp elapsedTimestamp = (ElapsedTimestamp) instant;
        // Orders the pair so the earlier stamp is passed first to computeDuration, whichever of
        // the two is this.
        return compareTo(instant) < 0 ? computeDuration(this, elapsedTimestamp) : computeDuration(elapsedTimestamp, this);
    }

    @Override
    public long toMillis() {
        return DateUtils.toMillis(this.wallTime);
    }
}
