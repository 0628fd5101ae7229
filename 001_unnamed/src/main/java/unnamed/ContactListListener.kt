/*
 * Callbacks that a tag or contact list raises to its host. Update, add, dismiss and refresh have
 * empty defaults, so implementers may omit them.
 */
package unnamed

interface ContactListListener {
    fun onItemClicked(item: TaggedCountable)

    fun onItemsUpdated(items: List<TagListItem>) {}
    fun onItemsAdded(items: List<TagListItem>) {}

    fun onEditModeChanged(editMode: Boolean)

    fun onTagSelected(tag: SyncableEntity)
    fun onTagRemoved(tag: SyncableEntity)

    fun onDismiss() {}
    fun onRefresh() {}

    fun onAddClicked()
}
