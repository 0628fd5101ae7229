package unnamed

/**
 * Adds nothing to FileEventListener; it only gives its implementers this separate type.
 */
interface ContactMarker: FileEventListener
