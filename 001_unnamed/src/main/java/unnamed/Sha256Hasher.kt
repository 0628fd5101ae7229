/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns lowercase hex. If the algorithm is
 * unavailable, it logs and returns null.
 */
package unnamed

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class Sha256Hasher: Hasher {

    override fun hash(input: String): String? {

        val digest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            AppDefaults.defaultSettings().log(InternalLogger.LogLevel.ERROR, InternalLogger.LogCategory.USER, "Cannot generate SHA-256 hash.", e)
            return null
        }

        digest.update(input.toByteArray(Charsets.UTF_8))

        return digest.digest().joinToString(separator = "", transform = HexByteFormatter)
    }

    companion object {
        object HexByteFormatter : (Byte) -> CharSequence {
            override fun invoke(p1: Byte): CharSequence {
                // %02x pads to two digits and formats bytes as unsigned, so -1 becomes "ff" and 10
                // becomes "0a". A 32-byte digest gives 64 characters.
                return String.format(Locale.US, "%02x", p1)
            }
        }

    }

}
