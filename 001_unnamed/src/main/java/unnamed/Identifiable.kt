/*
 * Contract for types that expose a string identifier.
 */
package unnamed

interface Identifiable {
    val id: String
}
