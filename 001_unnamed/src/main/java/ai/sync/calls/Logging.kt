package ai.sync.calls

/** The app's log under the names some classes reach through [Logging]: all the same logger. */
object Logging {
    val Log: ai.sync.calls.logging.AppLogger
        get() = ai.sync.calls.logging.AppLogger

    val Logger: ai.sync.calls.logging.AppLogger
        get() = ai.sync.calls.logging.AppLogger

    val AppLogger: ai.sync.calls.logging.AppLogger
        get() = ai.sync.calls.logging.AppLogger
}
