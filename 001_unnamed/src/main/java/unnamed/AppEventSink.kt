package unnamed

/**
 * Only combines the three interfaces and declares no members of its own.
 */
interface AppEventSink : VersionedItem, ContactState, UuidItem
