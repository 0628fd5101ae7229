package unnamed

/**
 * Callback without parameters interface
 */
interface Callback4 {

    /**
     * Runs the callback; it takes no arguments and returns nothing.
     */
    fun invoke()

}
