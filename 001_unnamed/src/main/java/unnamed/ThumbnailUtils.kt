package unnamed

/**
 * Checks whether a thumbnail is an HTTP(S) URL shorter than 500 characters.
 *
 * @param thumbnail The thumbnail URL to check
 * @return true if the thumbnail starts with "http" and is shorter than 500 characters, false otherwise
 */
fun isValidThumbnailUrl(thumbnail: String): Boolean {
    return thumbnail.startsWith("http") && thumbnail.length < 500
}
