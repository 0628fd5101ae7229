package unnamed

/** The app's log calls under another name: see [Logger]. */
typealias DebugLogger = Logger
