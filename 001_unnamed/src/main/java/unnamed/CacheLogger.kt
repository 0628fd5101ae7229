package unnamed

/** Log sink for the cache: a format string and its arguments. */
interface CacheLogger {
    fun log(format: String?, vararg args: Any?)
}
