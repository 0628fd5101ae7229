/*
 * Declares one call that turns a log event's level, message, optional throwable, attributes, tags,
 * timestamp, thread and context into a kx9 record.
 */
package unnamed

interface LogGenerator {

    fun generateLog(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        threadName: String,
        datadogContext: zi4,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraces: Boolean = true,
        bundleWithRum: Boolean = true,
        userInfo: o4h? = null,
        networkInfo: j5b? = null
    ): kx9
}
