package unnamed

/**
 * Where an attachment picked in the source dialog comes from.
 */
enum class AttachmentSource {
    CAMERA,
    DRIVE,
    STORAGE
}
