/*
 * Declares a single method that reports an integer version for implementers.
 */
package unnamed

interface Versioned {
    fun version(): Int
}
