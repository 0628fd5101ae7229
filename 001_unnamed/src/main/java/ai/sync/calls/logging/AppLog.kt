package ai.sync.calls.logging

/** Log calls of the app: the same logger as [AppLogger]. */
typealias AppLog = AppLogger
