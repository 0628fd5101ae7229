/*
 * Contract for a tracker that takes any number of arguments and returns a Segment Storage.
 */
package unnamed

import com.segment.analytics.kotlin.core.Storage

interface AnalyticsTracker5 {
    fun track(vararg parameters: Any): Storage
}
