// Stand-in for io.customer.android:datapipelines (not served here). Replaces io.customer.sdk.CustomerIO:
// no Customer.io backend here, so nothing is sent; the identified profile and its attributes stay in
// this process; identify/track calls are logged at log level INFO or DEBUG.
package io.customer.sdk

import android.util.Log
import io.customer.sdk.core.util.CioLogLevel

class CustomerIO private constructor(private val config: CustomerIOConfig) {

    private var userId: String? = null
    private val attributes = mutableMapOf<String, Any?>()

    @Synchronized
    fun identify(userId: String, traits: Map<String, Any?>) {
        if (userId != this.userId) attributes.clear()
        this.userId = userId
        attributes.putAll(traits)
        log("identify $userId $traits")
    }

    @Synchronized
    fun clearIdentify() {
        log("clearIdentify $userId")
        userId = null
        attributes.clear()
    }

    fun track(name: String, properties: Map<String, Any?>) {
        log("track $name $properties for $userId")
    }

    private fun log(message: String) {
        if (config.logLevel.ordinal >= CioLogLevel.INFO.ordinal) Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "CIO"

        @Volatile
        private var instance: CustomerIO? = null

        /** The instance made by [initialize]; throws until then. */
        @JvmStatic
        fun instance(): CustomerIO =
            instance ?: throw IllegalStateException("CustomerIO.initialize() must be called before obtaining CustomerIO instance")

        @JvmStatic
        @Synchronized
        fun initialize(config: CustomerIOConfig): CustomerIO {
            val customerIO = instance ?: CustomerIO(config).also { instance = it }
            config.modules.forEach { it.initialize() }
            return customerIO
        }
    }
}
