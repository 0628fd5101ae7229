package unnamed

/**
 * Whether the device has a usable (Wi-Fi or cellular) connection, and that connection's speeds;
 * connectionInfo is null when there is no active network.
 */
data class NetworkState(
    val isConnected: Boolean,
    val connectionInfo: NetworkInfo2? = null,
)
