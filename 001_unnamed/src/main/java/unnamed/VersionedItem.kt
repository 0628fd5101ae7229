/*
 * Adds an integer version to ItemCountable items.
 */
package unnamed

interface VersionedItem : ItemCountable {
    val version: Int
}
