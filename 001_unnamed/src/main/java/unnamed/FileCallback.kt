package unnamed

/**
 * Single-method callback that delivers an Attachment through onFile.
 */
interface FileCallback {
    fun onFile(file: Attachment)
}
