package unnamed

/**
 * Where a picked media file comes from.
 */
enum class MediaSource {
    CAMERA,
    DRIVE,
    STORAGE,
    GALLERY
}
