/*
 * RxJava function that extends a pair of columns and contacts with a scroll target resolved
 * against the column list.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class TriplePairMapper(private val scrollTarget: ScrollTarget?) :
    Function<Pair<List<ColumnVM>, List<ContactItem>>, Triple<List<ColumnVM>, List<ContactItem>, ScrollTarget?>> {

    override fun apply(
        pair: Pair<List<ColumnVM>, List<ContactItem>>
    ): Triple<List<ColumnVM>, List<ContactItem>, ScrollTarget?> {
        val (firstList, secondList) = pair
        // Copying the property to a local variable lets the null check smart-cast it. With no
        // target, the third element is null.
        val scrollTarget = this.scrollTarget
        return Triple(firstList, secondList, if (scrollTarget != null) UrlResolver.resolve(scrollTarget, firstList) else null)
    }
}
