/*
 * Tag list state in which showEmpty defaults from tags only at construction. A copy with new tags
 * therefore keeps the old flag unless it is passed explicitly.
 */
package unnamed

data class TagList2(
    val tags: List<TagListItem>,
    val showEmpty: Boolean = tags.isEmpty(),
    val showEditTags: Boolean = true
) {
    override fun toString(): String =
        "TagList(tags=$tags, showEmpty=$showEmpty, showEditTags=$showEditTags)"

    companion object {
        val empty = TagList2(
            emptyList()
        )
    }
}
