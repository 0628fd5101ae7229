package com.miui.referrer.api

import android.content.Context

/**
 * Stand-in for Xiaomi's GetApps install-referrer client (not served here), which the served AppsFlyer SDK
 * asks at init. This machine has no GetApps store, so a connection always finishes as not supported.
 */
class GetAppsReferrerClient private constructor(private val context: Context) {

    private var ready = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun isReady(): Boolean = ready

    fun endConnection() {
        ready = false
    }

    /** Only after a connection that finished OK, which this stand-in never reports. */
    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("Not connected to GetApps")

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient(context)
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
