package unnamed

/** Reports a caught throwable as an error through logError: to Sentry and the crash reporter. */
fun Throwable.logError() {
    logError(this)
}
