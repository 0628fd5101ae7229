/*
 * Selectable item that also carries a syncable tag and a count.
 */
package unnamed

interface TaggedCountable : SelectableItem {
    override val isSelected: Boolean
    val tag: SyncableEntity
    val count: Int
}
