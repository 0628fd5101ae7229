/*
 * Orders News items by posting date, newest first. Items without a date count as epoch day 0, so
 * they sort after any later date.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.person_details.entities.News
import java.util.Comparator

class PersonDetailsNewsComparator<T> : Comparator<Any> {

    override fun compare(a: Any?, b: Any?): Int {
        // Arguments are read in swapped order to sort descending. For example, a on day 19000 and
        // b on day 18000 gives compareValues(18000, 19000) < 0, so a comes first.
        val first = if ((b as News).postedOnLocalDate == null) 0L else b.postedOnLocalDate!!.toEpochDay()
        val second = if ((a as News).postedOnLocalDate == null) 0L else a.postedOnLocalDate!!.toEpochDay()
        return compareValues(first, second)
    }
}
