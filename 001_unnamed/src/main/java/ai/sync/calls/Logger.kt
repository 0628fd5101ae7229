package ai.sync.calls

import ai.sync.calls.logging.AppLogger

/** The app's log, reached as [Logger.Default]: the same logger as [AppLogger]. */
object Logger {
    val Default: AppLogger
        get() = AppLogger
}
