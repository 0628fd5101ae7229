package unnamed

import java.io.File

/**
 * A [FileStore] that keeps its entries in [delegate].
 *
 * Each entry is encrypted with [encryption] before it is written and decrypted after it is read.
 */
public class EncryptedFileStore(
    private val encryption: FileEncryption,
    private val delegate: FileStore
    ) : FileStore by delegate {
    /**
     * Each stored chunk is decrypted on its own, so every write must have been one encrypted unit.
     */
    override fun read(file: File): List<ByteArray> = delegate.read(file).map { encryption.decrypt(it) }

    /**
     * Each appended piece is encrypted separately, not joined to earlier ciphertext.
     */
    override fun write(file: File, data: ByteArray, append: Boolean): Boolean = delegate.write(file, encryption.encrypt(data), append)
}
