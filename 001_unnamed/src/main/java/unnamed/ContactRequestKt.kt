/*
 * Builds a SyncStatus from stateHolder's sending, sent and error flags.
 */
package unnamed

fun TrackingSource.createSyncStatus(): SyncStatus {
    return with(stateHolder) {
        SyncStatus.createWithDefaults(
            isSending = isSending,
            isSent = isSent,
            isError = isError,
        )
    }
}
