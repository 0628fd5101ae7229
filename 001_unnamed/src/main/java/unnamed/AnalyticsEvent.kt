/*
 * A parcelable sealed set of analytics events in which only Custom carries a name, while Reset,
 * Initial and Default return null from getEventName.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AnalyticsEvent(private val eventName: String? = null) : Parcelable {
    @Parcelize
    data class Custom(private val eventName: String?) : AnalyticsEvent(eventName) {
        override fun getEventName(): String? {
            return eventName
        }
    }
    @Parcelize
    object Reset : AnalyticsEvent()
    @Parcelize
    object Initial : AnalyticsEvent()
    @Parcelize
    object Default : AnalyticsEvent()

    open fun getEventName(): String? = eventName
}
