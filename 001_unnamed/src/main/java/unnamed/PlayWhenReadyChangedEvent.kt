/*
 * Event carrying a new playWhenReady flag and an integer reason, compared by value on both fields.
 */
package unnamed

class PlayWhenReadyChangedEvent(
    /** The new value of playWhenReady. */
    val playWhenReady: Boolean,
    val reason: Int
) : SealedBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayWhenReadyChangedEvent) return false

        if (playWhenReady != other.playWhenReady) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: true hashes to 1231, so with reason 2 the result is 31 * 1231 + 2 = 38163.
        var result = playWhenReady.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayWhenReadyChangedEvent(playWhenReady=$playWhenReady, reason=$reason)"
    }
}
