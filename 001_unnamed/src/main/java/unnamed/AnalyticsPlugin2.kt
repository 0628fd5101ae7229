/*
 * Analytics plugin hooks: every one has an empty default except isActive, which implementers must
 * provide.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent

interface AnalyticsPlugin2 {

    fun onAnalyticsAttached(analytics: Analytics) {}

    fun onTrack(event: BaseEvent) {}

    fun reset() {}

    fun onFlush() {}

    fun isActive(): Boolean
}
