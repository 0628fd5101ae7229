package unnamed

/**
 * Data that is sent as the body of a message; EventPayload is the kind sent for an event.
 */
interface BasePayload
