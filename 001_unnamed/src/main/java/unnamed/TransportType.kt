package unnamed

/**
 * The transport a network runs over.
 */
enum class TransportType {
    WIFI,
    CELLULAR,
    OTHER
}
