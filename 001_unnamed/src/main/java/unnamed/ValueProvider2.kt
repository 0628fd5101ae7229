/*
 * Declares one accessor that returns a nullable Double value.
 */
package unnamed

interface ValueProvider2 {
    fun getValue(): Double?
}
