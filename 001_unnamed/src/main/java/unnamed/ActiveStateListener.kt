package unnamed

/**
 * Not a fun interface, so Kotlin lambdas can't be passed for it directly.
 */
interface ActiveStateListener {
    /**
     * Sets the active state.
     *
     * @param active True if active, false otherwise.
     */
    fun setActive(active: Boolean)
}
