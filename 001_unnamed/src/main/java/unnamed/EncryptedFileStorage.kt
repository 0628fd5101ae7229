/*
 * Wraps another BackendFactoryHolder so bytes are encrypted before they are written and decrypted
 * after they are read.
 */
package unnamed

import java.io.File

/** File reader/writer over a delegate; append mode is not supported. */
class EncryptedFileStorage(private val encryption: FileEncryption, private val delegate: BackendFactoryHolder) :
    BackendFactoryHolder {

    override fun readFile(file: File): ByteArray = encryption.decrypt(delegate.readFile(file))

    /**
     * Append requests write nothing; they log an error and return false.
     */
    override fun writeFile(file: File, data: ByteArray, append: Boolean): Boolean {
        if (!append) {
            return delegate.writeFile(file, encryption.encrypt(data), append)
        }
        defaultSettings.log(
            InternalLogger.LogLevel.ERROR,
            InternalLogger.LogCategory.MAINTAINER,
            "Append mode is not supported, use EncryptedBatchFileReaderWriter instead.",
        )
        return false
    }

    companion object
}
