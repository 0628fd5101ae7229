package unnamed

/** Why a restore of the user's data stopped or paused: no internet, cancelled, missing permissions, or anything else. */
enum class RestoreSyncError {
    CANCELED,
    NO_PERMISSIONS,
    OTHER,
    NO_INTERNET
}
