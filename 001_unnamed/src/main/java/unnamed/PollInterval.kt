/*
 * Names three polling rates, each carrying its period in milliseconds.
 */
package unnamed

enum class PollInterval(
    val durationMs: Long
) {
    FREQUENT(
        durationMs = 1000L
    ),
    AVERAGE(
        durationMs = 5000L
    ),
    RARE(
        durationMs = 10000L
    );
}
