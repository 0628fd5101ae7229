/*
 * A FeatureProvider2 that holds no data. Every feature config is an empty map, and the context has
 * empty strings, zero times, null device details, OTHER device and connection types and
 * NOT_GRANTED.
 */
package unnamed

class DefaultFeatureProvider : FeatureProvider2 {

    override fun getFeatureConfig(feature: String): Map<String, Any> {
        return emptyMap()
    }

    override fun getContext(): BatchContext {
        return BatchContext(
            source = "",
            development = "",
            appId = "",
            appName = "",
            appVersion = "",
            locale = "",
            listenerId = "",
            time = TimeDurations(0, 0, 0, 0),
            appInfo = AppInfo(true, 0),
            deviceInfo = DeviceInfo(DeviceInfo.ConnectionType.NETWORK_OTHER, null, null, null, null, null, null),
            deviceInfo2 = DeviceInfo2("", "", "", DeviceType.OTHER, "", "", "", "", ""),
            userInfo = UserInfo(null, null, null, emptyMap()),
            grantState = GrantState.NOT_GRANTED,
            state = emptyMap()
        )
    }
}
