package unnamed

/** The app's log calls under another name: see [Logger]. */
typealias DebugLog = Logger
