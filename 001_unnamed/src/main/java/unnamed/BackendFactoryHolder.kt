/*
 * BackendRolder joins file actions and program storage; create returns plain file storage, or
 * wraps it with EncryptedFileStorage when an encryption is given.
 */
package unnamed

interface BackendRolder : FileAction, ProgramStorage {

    companion object {

        fun create(internalLogger: InternalLogger, encryption: FileEncryption?): BackendRolder {
            return if (encryption == null) {
                FileDataStorage(internalLogger)
            } else {
                EncryptedFileStorage(encryption, FileDataStorage(internalLogger))
            }
        }
    }
}
