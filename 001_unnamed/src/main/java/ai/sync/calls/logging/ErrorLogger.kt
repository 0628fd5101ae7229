package ai.sync.calls.logging

/** Error and debug log calls of the app: the same logger as [AppLogger]. */
typealias ErrorLogger = AppLogger
