package unnamed

/**
 * A picked file under the name the file list screens give it; it is uploaded as a [MediaItem].
 */
typealias DocumentItem = MediaItem
