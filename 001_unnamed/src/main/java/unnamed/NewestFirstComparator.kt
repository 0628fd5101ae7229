/*
 * Orders ContactRecord items by createdAt descending, so the newest comes first.
 */
package unnamed

class NewestFirstComparator  : Comparator<ContactRecord> {

    override fun compare(sn1: ContactRecord, sn2: ContactRecord): Int =
        compareValues(sn2.createdAt, sn1.createdAt)
}
