/*
 * Builds a NetworkState from the ConnectivityManager's active network. It counts as connected only
 * for Wi-Fi or cellular transport, and download quality is bucketed from the reported downstream
 * bandwidth in kbps.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun getNetworkState(context: Context): NetworkState {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // If there is no active network or no capabilities, the state is built with only isConnected
    // set to false.
    val activeNetwork = manager.activeNetwork ?: return NetworkState(
        isConnected = false
    )

    val capabilities = manager.getNetworkCapabilities(activeNetwork)
    if (capabilities == null) {
        return NetworkState(false)
    } else {
        return fromCapabilities(capabilities)
    }
}

/**
 * A network on another transport, such as Ethernet, maps to OTHER and is reported as disconnected,
 * though its connectionInfo is still filled in.
 */
fun fromCapabilities(networkCapabilities: NetworkCapabilities): NetworkState {
    return NetworkState(
        isConnected = networkCapabilities.getTransportType() != TransportType.OTHER,
        connectionInfo = getConnectionInfo(networkCapabilities)
    )
}

/**
 * When there is no connectionInfo, the quality is UNKNOWN.
 */
fun NetworkState.downloadQuality(): DownloadQuality {
    return connectionInfo?.downloadQuality() ?: DownloadQuality.UNKNOWN
}

fun NetworkInfo2.downloadQuality(): DownloadQuality {
    return qualityForSpeed(downSpeed)
}

fun getConnectionInfo(capabilities: NetworkCapabilities): NetworkInfo2 {
    return NetworkInfo2(
        downSpeed = capabilities.linkDownstreamBandwidthKbps,
        upSpeed = capabilities.linkUpstreamBandwidthKbps,
        networkType = capabilities.getTransportType()
    )
}

private fun NetworkCapabilities.getTransportType(): TransportType {
    return when {
        // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular counts as WIFI.
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TransportType.WIFI
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TransportType.CELLULAR
        else -> TransportType.OTHER
    }
}

/**
 * The bounds are inclusive: 150 gives POOR, 151 gives MODERATE, 2000 gives GOOD and 2001 gives
 * EXCELLENT. Zero or negative speeds give UNKNOWN.
 */
fun qualityForSpeed(speedKbps: Int): DownloadQuality {
    return when {
        speedKbps <= 0 -> DownloadQuality.UNKNOWN
        speedKbps <= 150 -> DownloadQuality.POOR
        speedKbps <= 550 -> DownloadQuality.MODERATE
        speedKbps <= 2000 -> DownloadQuality.GOOD
        else -> DownloadQuality.EXCELLENT
    }
}
