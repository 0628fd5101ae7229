package unnamed

/**
 * The app's log tags under the name many of its files give them; the tags are [LogCategory].
 */
typealias LogTag = LogCategory
