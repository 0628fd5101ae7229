package unnamed

/**
 * The app's point-in-time type: the served ThreeTen backport's Instant.
 */
typealias AppContainer = org.threeten.bp.Instant
