package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Wraps the items in a TagList without filtering them.
 */
object TagListWrapper : Function<List<SelectableItem>, TagList> {

    fun wrapTags(list: List<SelectableItem>): TagList {
        return TagList(list)
    }

    override fun apply(t: List<SelectableItem>): TagList {
        return wrapTags(t)
    }
}
