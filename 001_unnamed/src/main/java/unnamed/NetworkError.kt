package unnamed

/**
 * Why a request that needs the network was not made.
 */
enum class NetworkError {
    NO_INTERNET
}
