/*
 * Receives the click, add, delete, select and remove actions of tag items.
 */
package unnamed

interface TagItemCallbacks {
    fun onTagClick(tagItem: TagItem)
    fun onAddTagClick()
    fun onTagDelete(tagItem: TagItem)
    fun onTagSelect(tagItem: TagItem)
    fun onTagRemove(tagItem: TagItem)
}
