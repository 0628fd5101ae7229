/*
 * Contract for types that expose a single text label through getLabel.
 */
package unnamed

interface Labeled {
    fun getLabel(): String
}
