/*
 * A time unit that adds amounts to Temporal values and measures the span between them.
 */
package unnamed;

public interface TemporalAmountUnit {
    <R extends Temporal> R addTo(R r, long j);

    long between(Temporal temporal1, Temporal temporal2);

    boolean isDateBased();
}
