/*
 * Contract for a clock storing a settable offset, base time and current time.
 */
package unnamed

interface ElapsedClock {
    fun clear()
    fun setOffset(offset: Long)
    fun getOffset(): Long
    fun setBaseTime(baseTime: Long)
    fun getBaseTime(): Long
    fun setCurrentTime(currentTime: Long)
    fun getCurrentTime(): Long
}
