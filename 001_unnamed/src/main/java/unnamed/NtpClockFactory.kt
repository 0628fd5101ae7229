/*
 * Creates clocks: a plain device clock, or an NTP-backed clock service that uses the device clock
 * underneath. The NTP clock keeps its sync state in a fixed private preferences file, and each
 * tuning value can be overridden or left at the shared defaults.
 */
package unnamed

import android.content.Context

object NtpClockFactory {
    @JvmStatic
    fun createDefaultClock(): TimeRange2 = SystemTimeSource()

    @JvmStatic
    fun createKronosClock(
        context: Context,
        syncListener: SyncListener? = null,
        ntpHosts: List<String> = DefaultClockParams.ntpHosts,
        requestTimeoutMs: Long = DefaultClockParams.requestTimeoutMs,
        minWaitTimeBetweenSyncMs: Long = DefaultClockParams.minWaitTimeBetweenSyncMs,
        cacheExpirationMs: Long = DefaultClockParams.cacheExpirationMs,
        maxNtpResponseTimeMs: Long = DefaultClockParams.maxNtpResponseTimeMs
    ): ClockService {
        // Parameter names change on the way through: minWaitTimeBetweenSyncMs becomes
        // syncIntervalMs and cacheExpirationMs becomes syncThresholdMs.
        return KronosClockFactory.create(
            deviceClock = createDefaultClock(),
            storage = PreferencesSyncStorage(
                preferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
            ),
            syncListener = syncListener,
            ntpHosts = ntpHosts,
            requestTimeoutMs = requestTimeoutMs,
            syncIntervalMs = minWaitTimeBetweenSyncMs,
            syncThresholdMs = cacheExpirationMs,
            maxNtpResponseTimeMs = maxNtpResponseTimeMs
        )
    }
}
