/*
 * Wraps a CollabTag and its count into a TagListItem, keeping no state.
 */
package unnamed

class TagFactory {

    fun createTag(
        tag: CollabTag,
        count: Int
    ) = TagListItem(tag, count)
}
