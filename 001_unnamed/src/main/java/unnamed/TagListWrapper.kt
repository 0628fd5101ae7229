/*
 * Wraps a list of SelectableTag in a TagList so the conversion can be passed to an RxJava map.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object TagListWrapper : Function<List<SelectableTag>, TagList> {

    fun wrapTags(list: List<SelectableTag>): TagList {
        return TagList(list)
    }

    override fun apply(t: List<SelectableTag>): TagList {
        return wrapTags(t)
    }
}
