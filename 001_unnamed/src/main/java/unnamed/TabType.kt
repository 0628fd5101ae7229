package unnamed

/**
 * The after-call tabs, under the name some callers give them.
 */
typealias TabType = AfterCallTab
