package unnamed

/**
 * Something that happened in the app and is reported as one event; EventPayload is the kind that
 * carries a name and attributes.
 */
interface BaseEvent
