/*
 * Extends ItemCountable with a displayName string.
 */
package unnamed

interface LabeledItem : ItemCountable {
    val displayName: String
}
