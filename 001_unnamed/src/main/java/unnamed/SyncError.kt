/*
 * Signals a sync failure as a Throwable Error with value semantics. Two instances are equal, and
 * hash alike, when both their type and message match; a null message hashes as 0, and toString
 * shows both fields.
 */
package unnamed

class SyncError(val type: ErrorType, override val message: String? = null) : Error(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncError) return false

        if (type != other.type) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SyncError(type=$type, message=$message)"
    }
}
