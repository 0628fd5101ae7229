/*
 * Carries NTP client settings as immutable fields, built through a Builder that starts from
 * defaults. The Builder has setters for only four settings, so the root delay and dispersion
 * limits, response delay, sync interval, IPv6 filtering and strict mode always take their defaults
 * when built this way.
 */
package unnamed

class NtpConfig(
    val connectionTimeoutInMillis: Int,
    val ntpHostPool: ArrayList<String>,
    val retryCountAgainstSingleIp: Int,
    val rootDelayMax: Float,
    val rootDispersionMax: Float,
    val serverResponseDelayMaxInMillis: Int,
    val syncIntervalInMillis: Long,
    val returnSafelyWhenUninitialized: Boolean,
    val filterIpv6Addresses: Boolean,
    val strictNtpMode: Boolean
) {
    class Builder {
        /**
         * In milliseconds, so 30000 is 30 seconds.
         */
        private var connectionTimeout = 30000
        private var ntpHostPool =
            arrayListOf("time.google.com")
        private var retryCountAgainstSingleIp = 50
        private var rootDelayMax = 100f
        private var rootDispersionMax = 100f
        /**
         * Caps the server response delay at 750 milliseconds.
         */
        private var serverResponseDelayMax =
            750
        /**
         * 3600000 milliseconds is one hour between syncs.
         */
        private var syncInterval =
            3600000L
        private var returnSafelyWhenUninitialized = true
        private var filterIpv6Addresses = true
        private var strictNtpMode = true

        fun build(): NtpConfig {
            return NtpConfig(
                connectionTimeout, ntpHostPool, retryCountAgainstSingleIp,
                rootDelayMax, rootDispersionMax, serverResponseDelayMax,
                syncInterval, returnSafelyWhenUninitialized, filterIpv6Addresses, strictNtpMode
            )
        }

        fun setConnectionTimeout(connectionTimeout: Int): Builder {
            this.connectionTimeout = connectionTimeout
            return this
        }

        /**
         * Stores the given list itself, so later changes to that list show up in every config
         * built from this builder.
         */
        fun setNtpHostPool(ntpHostPool: ArrayList<String>): Builder {
            this.ntpHostPool = ntpHostPool
            return this
        }

        fun setRetryCount(retryCountAgainstSingleIp: Int): Builder {
            this.retryCountAgainstSingleIp = retryCountAgainstSingleIp
            return this
        }

        fun setReturnSafelyWhenUninitialized(ret: Boolean): Builder {
            returnSafelyWhenUninitialized = ret
            return this
        }
    }
}
