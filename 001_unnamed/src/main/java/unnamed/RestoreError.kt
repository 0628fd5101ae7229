package unnamed

/**
 * Why a restore from backup did not finish, each with its own message on the restore screen.
 */
enum class RestoreError {
    NO_INTERNET,
    CANCELED,
    NO_PERMISSIONS,
    OTHER,
}
