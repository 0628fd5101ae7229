/*
 * Stores the latest SNTP result and computes the current time from it, notifying the listener on
 * each sync and each reading. setResult must run before now.
 */
package unnamed

import android.os.SystemClock
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

class NtpClock(
    private val sntp: SntpClient,
    private val listener: NtpListener
) {
    private val cachedResult: AtomicReference<LongArray?> =
        AtomicReference<LongArray?>()

    fun setResult(ntpResult: LongArray) {
        listener.onSyncResult(ntpResult)
        cachedResult.set(ntpResult)
    }

    fun now(): Date {
        // Throws NullPointerException if no result has been set yet; check isSynced first.
        val ntpResult = cachedResult.get()!!
        val ntpTime = sntp.getNtpTime(ntpResult)
        val ntpRealtime = sntp.getElapsedRealtime(ntpResult)
        val realtime = SystemClock.elapsedRealtime()
        // NTP time at sync plus monotonic time elapsed since then; for example ntpTime 1000000,
        // ntpRealtime 5000 and realtime 8000 give 1003000 ms.
        val time = Date(
            (ntpTime + (realtime - ntpRealtime))
        )
        listener.onTimeResolved(time)
        return time
    }

    val isSynced: Boolean
        get() = (cachedResult.get() != null)
}
