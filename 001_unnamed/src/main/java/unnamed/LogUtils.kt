package unnamed

/** Log calls that name the class they come from; each goes to [Logger] under that class name or tag. */
object LogUtils {
    fun log(message: () -> String, from: Any) = Logger.log(tagOf(from), message)

    fun logError(message: () -> String, from: Any, throwable: Throwable?) = Logger.logError(tagOf(from), message, throwable)

    fun debug(tag: Any, message: () -> String) = Logger.debug(tag, message)

    private fun tagOf(from: Any): String = if (from is String || from is Enum<*>) from.toString() else from.javaClass.simpleName
}
