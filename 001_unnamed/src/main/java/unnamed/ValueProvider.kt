/*
 * Contract for types that expose an integer value together with an ordinal.
 */
package unnamed

interface ValueProvider {

    val value: Int

    val ordinal: Int
}
