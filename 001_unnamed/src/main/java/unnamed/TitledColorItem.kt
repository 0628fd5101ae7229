/*
 * Joins three item interfaces and requires a title, color and role.
 */
package unnamed

interface TitledColorItem : ContactState, VersionedItem, BoardColumnItem {
    val title: String
    val color: String
    val role: String
}
