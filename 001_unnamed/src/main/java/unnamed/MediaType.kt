package unnamed

/**
 * The attachments' name for MediaType2, the kind of a file.
 */
typealias MediaType = MediaType2
