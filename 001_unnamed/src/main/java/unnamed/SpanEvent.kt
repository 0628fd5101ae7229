/*
 * Mutable holder for a trace span's ids, resource, name and service, its timing and error values,
 * and untyped metrics and meta.
 */
package unnamed

data class SpanEvent(
    var traceId: String,

    var spanId: String,

    var parentId: String,

    var resource: String,

    var name: String,

    var service: String,

    var duration: Long = 0,

    var start: Long = 0,

    var error: Long = 0,

    var metrics: Any,

    var meta: Any
) {
    companion object
}
