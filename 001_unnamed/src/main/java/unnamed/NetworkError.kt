package unnamed

/**
 * Why a request that needs the network was not made: the restore's error type (NO_INTERNET).
 */
typealias NetworkError = RestoreSyncError
