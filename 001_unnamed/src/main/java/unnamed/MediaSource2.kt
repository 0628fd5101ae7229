package unnamed

/**
 * The media source under the name the gallery and storage pickers give it.
 */
typealias MediaSource2 = MediaSource
