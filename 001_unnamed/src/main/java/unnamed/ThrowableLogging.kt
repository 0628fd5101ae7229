package unnamed

/** Logs a caught throwable as an error, under its class name, with its message and stack trace. */
fun Throwable.logError() = Logger.logError(javaClass.simpleName, message ?: toString(), this)
