package unnamed

/**
 * Reports a state the code should never reach as a non-fatal error; the caller carries on.
 */
object DebugAssert {
    fun fail(message: String = "Unexpected state") {
        CrashReporter.record(IllegalStateException(message))
    }
}
