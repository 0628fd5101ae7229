package unnamed

/**
 * A count kept somewhere (how often a thing happened) that can be read and cleared.
 */
interface Counter {
    fun count(): Int

    fun reset()
}
