package unnamed

/**
 * The networks a download may use; value is the number stored and sent for it.
 */
enum class NetworkType(val value: Int) {
    GLOBAL_OFF(-1),
    ALL(0),
    WIFI_ONLY(1),
    UNMETERED(2);

    companion object {
        /**
         * A value that names no network type gives ALL.
         */
        @JvmStatic
        fun fromValue(value: Int): NetworkType = entries.find { it.value == value } ?: ALL
    }
}

/**
 * The network type a new download request starts with: any network.
 */
fun defaultNetworkType(): NetworkType = NetworkType.ALL
