/*
 * Sends one log call to several LogSink handlers, passing every argument unchanged and in the
 * order the handlers were given.
 */
package unnamed

class CompositeLogSink(
  private vararg val handlers: LogSink
) : LogSink {
  override fun log(
    level: Int,
    message: String,
    throwable: Throwable?,
    attributes: Map<String, Any?>,
    tags: Set<String>,
    timestamp: Long?
  ) {
    handlers.forEach { it.log(level, message, throwable, attributes, tags, timestamp) }
  }
}
