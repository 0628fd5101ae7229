package ai.sync.calls.logging

/** Event log calls of the app: the same logger as [AppLogger]. */
typealias EventLog = AppLogger
