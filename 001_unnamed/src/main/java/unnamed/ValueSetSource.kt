package unnamed

/**
 * Provides a set of values.
 */
fun interface ValueSetSource {
    /**
     * Returns the set of values.
     */
    fun getValues(): Set<String>
}
