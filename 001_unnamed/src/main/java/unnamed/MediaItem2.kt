package unnamed

/**
 * The picked media file under the name the gallery picker and upload screens give it.
 */
typealias MediaItem2 = MediaItem
