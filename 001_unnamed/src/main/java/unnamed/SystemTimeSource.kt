/*
 * Gives current wall-clock time as start and time since boot as end.
 */
package unnamed

import android.os.SystemClock

class SystemTimeSource : TimeRange2 {
    override val startMillis: Long get() = System.currentTimeMillis()
    override val endMillis: Long get() = SystemClock.elapsedRealtime()
}
