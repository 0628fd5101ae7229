/*
 * Holds an edited tag list next to the originally loaded one, guarded by the instance lock, and
 * reports whether the edit changed the sequence of tag UUIDs.
 */
package unnamed

class EditTagListState(
    tagList: TagList2 = TagList2.empty,
    original: TagList2 = TagList2.empty
) {
    var tagList: List<TagListItem>
        /**
         * Returns a new mutable list on each read, so callers cannot alter the stored state
         * through it.
         */
        @Synchronized get() = tagListState.tags.toMutableList()
        @Synchronized set(tagList) {
            this.tagListState = TagList2(tagList)
        }

    private var originalState = original
    private var tagListState = tagList

    @Synchronized
    fun setOriginalList(tags: List<TagListItem>) {
        originalState = TagList2(tags)
    }

    /** The loaded items, or the edited order while it differs from the loaded one. */
    @Synchronized
    fun applyTo(items: List<TagListItem>): List<TagListItem> = if (hasChanges) tagList else items

    val hasChanges: Boolean
        @Synchronized get() {
            // Only UUIDs are compared, so other changes inside a tag do not count as edits.
            val originalTags = originalState.tags.map { it.tag.uuid }
            val currentTags = tagListState.tags.map { it.tag.uuid }
            // An empty edited list never counts as a change; [a,b] against [b,a] does, because
            // list equality is order-sensitive.
            return currentTags.isNotEmpty() && originalTags != currentTags
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTagListState) return false
        if (tagListState != other.tagListState) return false
        if (originalState != other.originalState) return false
        return true
    }

    override fun hashCode(): Int {
        return tagListState.hashCode() * 31 + originalState.hashCode()
    }

    override fun toString(): String {
        return "EditTagListState(tagList=$tagListState, original=$originalState)"
    }
}
