package com.miui.referrer.api

/** Stand-in: how a GetApps referrer connection ended (see GetAppsReferrerClient). */
interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
