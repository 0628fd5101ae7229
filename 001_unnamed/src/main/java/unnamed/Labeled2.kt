/*
 * Exposes one read-only text label that implementing types supply.
 */
package unnamed

interface Labeled2 {
    val label: String
}
