/*
 * A FeatureRegistry that holds nothing. Lookups return an empty map or null, the count is zero,
 * and the clear, listener and consent calls do nothing.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal class NoOpFeatureRegistry : FeatureRegistry {

    val clock: TimeDurations

    /**
     * clock gets the construction time, converted from milliseconds to nanoseconds, in both of its
     * first two values; the last two values are zero.
     */
    init {
        val nowInMs = System.currentTimeMillis()
        clock = TimeDurations(
            TimeUnit.MILLISECONDS.toNanos(nowInMs),
            TimeUnit.MILLISECONDS.toNanos(nowInMs),
            0L,
            0L
        )
    }

    override fun featureData(featureName: String): Map<String, Any?> {
        return emptyMap()
    }

    override fun clearFeature(featureName: String) {
    }

    override fun featureCount(): Int {
        return 0
    }

    override fun registerListener(featureName: String, receiver: EventListener2) {
    }

    override fun setConsent(consent: GrantState) {
    }

    override fun getFeature(featureName: String): RegisteredFeature? {
        return null
    }
}
