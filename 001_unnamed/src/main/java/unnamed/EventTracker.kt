package unnamed

/**
 * An analytics sink that the app's code tracks events through; events go out through
 * dispatchEvent.
 */
interface EventTracker : AnalyticsTracker3
