package ai.sync.calls.logging

/** The app's tagged log calls, under the name some classes import. */
typealias Logger = AppLogger
