/*
 * Pairs an optional title with an optional float value.
 */
package unnamed

interface NamedValue {
    val title2: String?
    val value: Float?
}
