package unnamed

/**
 * The download network type under the name some download files give it.
 */
typealias NetworkType2 = NetworkType
