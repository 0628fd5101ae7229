/*
 * Each level pairs with a period in milliseconds, and NEVER carries 0.
 */
package unnamed

enum class SyncFrequency(val periodInMs: Long) {
    FREQUENT(100),
    AVERAGE(500),
    RARE(1000),
    NEVER(0),
}
