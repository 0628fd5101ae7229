/*
 * Time source whose startMillis re-reads the current time on every access.
 */
package unnamed

interface ClockService : TimeRange2 {
    fun start()
    fun getCurrentTime(): KronosTime
    fun shutdown()

    override val startMillis: Long
        get() = getCurrentTime().posixTimeMs
}
