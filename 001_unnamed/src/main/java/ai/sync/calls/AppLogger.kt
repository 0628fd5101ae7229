package ai.sync.calls

/** The app's tagged log calls, under the name some classes import from the root package. */
typealias AppLogger = ai.sync.calls.logging.AppLogger
