/*
 * Abstracts reading the current time, returned as an Instant by now().
 */
package unnamed;

public interface Clock2 {
    Instant now();
}
