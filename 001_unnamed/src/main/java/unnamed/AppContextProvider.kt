/*
 * Builds read-only snapshots of the app state held by the wrapped CoreFeature for the
 * feature-provider interface. Feature configs come back as copied maps, so callers cannot change
 * the provider's own maps through them. getContext gathers the app, session, build, time-range,
 * locale, device, user and consent values into one BatchContext. Device fields come from
 * accountInfo, while the separate device type is read from deviceInfo.
 */
package unnamed

import java.util.concurrent.TimeUnit

class AppContextProvider(val coreFeature: CoreFeature) : FeatureProvider2 {

    /**
     * An unknown feature name yields an empty map rather than null.
     */
    override fun getFeatureConfig(feature: String): Map<String, Any?> =
        coreFeature.allFeatureConfigs[feature]?.toMap() ?: emptyMap()

    override fun getContext(): BatchContext {
        val appName = coreFeature.appName
        val environment = coreFeature.environment
        val sessionId = coreFeature.sessionId
        val appVersion = coreFeature.appInfo.version
        val buildType = coreFeature.buildType
        val flavor = coreFeature.flavor
        val packageName = coreFeature.packageName
        val timeRange = coreFeature.timeRange
        // The time range is held in milliseconds and converted to nanoseconds below. For example,
        // start 1000 and end 1500 give 1_000_000_000, 1_500_000_000 and 500_000_000 ns, while the
        // last argument gets the unconverted 500.
        val startNanos = timeRange.startMillis
        val endNanos = timeRange.endMillis
        val durationNanos = endNanos - startNanos
        val timeInfo = TimeDurations(
            TimeUnit.MILLISECONDS.toNanos(startNanos),
            TimeUnit.MILLISECONDS.toNanos(endNanos),
            TimeUnit.MILLISECONDS.toNanos(durationNanos),
            durationNanos
        )
        val appInfo = AppInfo(
            coreFeature.locale,
            CoreFeature.buildTime()
        )
        val deviceType = coreFeature.deviceInfo.device
        val deviceMetadata = coreFeature.accountInfo
        val deviceInfo = DeviceInfo2(
            deviceMetadata.name ,
            deviceMetadata.brand,
            deviceMetadata.model,
            deviceMetadata.deviceType,
            deviceMetadata.buildId,
            deviceMetadata.osName,
            deviceMetadata.osMajorVersion,
            deviceMetadata.osVersion,
            deviceMetadata.architecture
        )
        val userInfo = coreFeature.identity.user
        val consent = coreFeature.consent.grantState

        // Each inner config map is copied, so the returned context holds its own copies of the
        // maps.
        val featureConfigCopy = coreFeature.allFeatureConfigs.mapValues { it.value.toMap() }

        return BatchContext(
            appName = appName,
            environment = environment,
            sessionId = sessionId,
            appVersion = appVersion,
            buildType = buildType,
            packageName = packageName,
            flavor = flavor,
            timeInfo = timeInfo,
            appInfo = appInfo,
            deviceType = deviceType,
            deviceInfo = deviceInfo,
            userInfo = userInfo,
            consent = consent,
            featureConfigs = featureConfigCopy
        )
    }
}
