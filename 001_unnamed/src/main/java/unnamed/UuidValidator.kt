package unnamed

import java.util.UUID

/** Tells whether a string (a cache key or file name) is a UUID in its canonical text form. */
object UuidValidator {
    fun isValid(value: String): Boolean =
        try {
            UUID.fromString(value).toString().equals(value, ignoreCase = true)
        } catch (e: IllegalArgumentException) {
            false
        }
}
