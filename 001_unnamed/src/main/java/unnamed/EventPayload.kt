package unnamed

/**
 * Named event with optional attribute map, serving as BaseEvent and BasePayload.
 */
interface EventPayload : BaseEvent, BasePayload {

    val eventName: String

    val attributes: Map<String, Any?>?
}
