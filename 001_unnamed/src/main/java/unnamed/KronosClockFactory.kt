/*
 * Builds an NTP-backed clock service. An NtpService and a SyncResponseStore feed a KronosSyncer,
 * and KronosClockImpl wraps that syncer together with the local clock.
 */
package unnamed

object KronosClockFactory {

    @JvmStatic
    fun create(
        localClock: TimeRange2,
        syncResponseCache: ElapsedClock,
        syncListener: SyncListener?,
        ntpHosts: List<String>,
        requestTimeoutMs: Long,
        minWaitTimeBetweenSyncMs: Long,
        cacheExpirationMs: Long,
        maxNtpResponseTimeMs: Long
    ): ClockService? {
        // Only a local clock that is not already a ClockService is wrapped. The same localClock
        // serves as the time source for the NTP service, the store, the syncer and the final
        // clock.
        if (localClock !is ClockService) {
            val ntpService = NtpService(localClock, SystemDnsResolver(), DatagramPacketFactory())
            val syncResponseStore = SyncResponseStore(syncResponseCache, localClock)

            val kronosSyncer: KronosSyncer = KronosSyncer(
                ntpService,
                localClock,
                syncResponseStore,
                syncListener,
                ntpHosts,
                requestTimeoutMs,
                minWaitTimeBetweenSyncMs,
                cacheExpirationMs,
                maxNtpResponseTimeMs
            )
            return KronosClockImpl(kronosSyncer, localClock)
        } else {
            // If fail returns instead of throwing, the caller gets null.
            Preconditions.fail("Local clock should implement Clock instead of KronosClock")
            return null
        }
    }

}
