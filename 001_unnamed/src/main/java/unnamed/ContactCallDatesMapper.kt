/*
 * Indexes last-call records by contactUuid for use as an RxJava map function; when two records
 * share a uuid, associateBy keeps the later one.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object ContactCallDatesMapper :
    Function<List<ContactLastCallInfo>, Map<String, ContactLastCallInfo>> {

    fun toMapByUuid(list: List<ContactLastCallInfo>): Map<String, ContactLastCallInfo> {
        return list.associateBy(ContactLastCallInfo::contactUuid)
    }

    override fun apply(t: List<ContactLastCallInfo>): Map<String, ContactLastCallInfo> {
        return toMapByUuid(t)
    }
}
