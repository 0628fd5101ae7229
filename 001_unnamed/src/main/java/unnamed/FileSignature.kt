package unnamed

/**
 * The file types that ImageTypeDetector recognises by their leading bytes, in the order of its
 * signature list, and UNKNOWN when none matched.
 */
enum class FileSignature {
    JPEG,
    PNG,
    GIF,
    PDF,
    TIFF_LE,
    TIFF_BE,
    UNKNOWN;

    companion object {
        /** The type at a signature index; -1 (or any index past the list) gives UNKNOWN. */
        operator fun get(index: Int): FileSignature =
            if (index in 0 until UNKNOWN.ordinal) entries[index] else UNKNOWN
    }
}
