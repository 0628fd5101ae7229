package unnamed

/**
 * A Delay that can also read text, which may be null.
 */
interface TimeoutReader : Delay {
    fun read(timeout: Long): String?
}
