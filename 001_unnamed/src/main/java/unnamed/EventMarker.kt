/*
 * Marker interface that adds nothing beyond the FileEventListener contract it extends.
 */
package unnamed

interface EventMarker : FileEventListener
