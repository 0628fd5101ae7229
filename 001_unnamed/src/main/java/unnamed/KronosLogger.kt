/*
 * Listener that logs only host errors, at ERROR level to the maintainer target with host and
 * cause; other events are ignored.
 */
package unnamed

class KronosLogger : SyncListener {
    override fun onHostStart(host: String) {}

    override fun onHostError(host: String, throwable: Throwable) {
        LoggerProvider.getLogger().log(
            SdkLogger.Level.ERROR,
            SdkLogger.Target.MAINTAINER,
            "Kronos onError @host:$host",
            throwable
        )
    }

    override fun onSyncResult(ticksDelta: Long, responseTimeMs: Long) {}
}
