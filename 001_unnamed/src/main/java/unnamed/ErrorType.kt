package unnamed

/**
 * Why a sync or the data upgrade failed; the upgrade screen reacts to each kind differently.
 */
enum class ErrorType {
    NO_INTERNET,
    NO_PERMISSIONS,
    CANCELED,
    OTHER,
}
