/*
 * Builds a new TagList holding only entries that are SelectableItem with isSelected true; all
 * other entries are dropped.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object SelectedItemsFilter : Function<TagList, TagList> {

    fun filterSelected(tags: TagList): TagList {
        return TagList(tags.tags.filter { (it as? SelectableItem)?.isSelected == true })
    }

    override fun apply(t: TagList): TagList {
        return filterSelected(t)
    }
}
