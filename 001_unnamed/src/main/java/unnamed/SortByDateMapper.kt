/*
 * RxJava mapper that returns a new list sorted by updatedAt using Comparators.compareNullable;
 * sortedWith is stable, so items with equal dates keep their input order.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object SortByDateMapper :
    Function<List<CustomField3>,
            List<CustomField3>> {

    override fun apply(items: List<CustomField3>) = sortByDate(items)

    private fun sortByDate(items: List<CustomField3>): List<CustomField3> =
        items.sortedWith { o1, o2 ->
            Comparators.compareNullable(o1.updatedAt, o2.updatedAt)
        }
}
