package unnamed

/**
 * The state of the last SyncManager run: UNKNOWN before any, PROCESS while one runs, then ACTUAL
 * or ERROR.
 */
enum class SyncState {
    UNKNOWN,
    PROCESS,
    ACTUAL,
    ERROR
}
