/*
 * Labeled item that also exposes an integer id alongside its label.
 */
package unnamed

interface IdentifiedItem : Labeled {
    val id: Int
    override fun getLabel(): String
}
