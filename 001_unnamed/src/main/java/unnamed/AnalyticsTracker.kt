package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The app's analytics entry point. Every event goes, in call order, to each of the app's trackers
 * it was built with; whether anything leaves the device is up to those trackers.
 */
class AnalyticsTracker(private val trackers: List<AnalyticsTracker3>) : EventTracker2, FragmentAttacher, EventHandler {

    override fun dispatchEvent(event: TrackEvent2) {
        for (tracker in trackers) {
            tracker.dispatchEvent(event)
        }
    }

    override fun flush() {
        trackers.filterIsInstance<EventHandler>().forEach { it.flush() }
    }

    override fun onEvent(event: TrackEvent2) {
        dispatchEvent(event)
    }

    override fun trackEvent(event: String, value: String?, params: Map<String, String>?) {
        dispatchEvent(TrackEvent2(event, value, params))
    }

    fun trackEvent(event: String, value: String?) {
        trackEventValue(event, value)
    }

    fun trackEvent(event: String, params: Map<String, String>?) {
        trackEventParams(event, params)
    }

    fun trackEventWithParams(event: String, params: Map<String, String>?) {
        trackEventParams(event, params)
    }

    fun track(event: String) {
        trackEvent(event)
    }

    fun track(event: String, params: Map<String, String>?) {
        trackEventParams(event, params)
    }

    fun logEvent(event: String) {
        trackEvent(event)
    }

    /**
     * A screen is tracked as an event named after it.
     */
    fun trackScreen(screenName: String) {
        trackEvent(screenName)
    }

    /**
     * A click on an item of the slide menu: the item's name, with the menu as the value.
     */
    fun trackMenuClick(item: String) {
        trackEventValue(item, SLIDE_MENU)
    }

    /**
     * Sent when the active workspace has more than one accepted member.
     */
    fun trackSharedWorkspace() {
        trackEvent(SHARED_WORKSPACE)
    }

    /**
     * Each screen that attaches is tracked as SCREEN_SHOWN, with its class name as the value.
     */
    override fun attachFragment(fragment: Fragment) {
        trackEventValue(SCREEN_SHOWN, fragment.javaClass.simpleName)
    }

    override fun attachActivity(activity: Activity) {
        trackEventValue(SCREEN_SHOWN, activity.javaClass.simpleName)
    }

    companion object {
        private const val SLIDE_MENU = "SLIDE_MENU"
        private const val SHARED_WORKSPACE = "SHARED_WORKSPACE"
        private const val SCREEN_SHOWN = "SCREEN_SHOWN"
    }
}
