package unnamed

/**
 * What a SyncManager run does: FULL clears local data first, CHANGES sends local changes first,
 * RESTORE only fetches from the server.
 */
enum class SyncMode {
    FULL,
    CHANGES,
    RESTORE
}
