/*
 * Drops items flagged isDoNotShowContact when filterHidden is true; otherwise returns the input
 * list unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class HiddenContactsFilter(
    private val filterHidden: Boolean,
) : Function<List<ContactItem2>, List<ContactItem2>> {

    override fun apply(t: List<ContactItem2>): List<ContactItem2> =
        if (filterHidden) {
            t.filter { !it.isDoNotShowContact }
        } else {
            t
        }
}
