/*
 * Orders contacts by their position in the UUID map. Unlisted contacts get -1 and come before
 * every listed one.
 */
package unnamed

internal class CustomOrderComparator(private val map: Map<String, Int>) :
    Comparator<ContactItem3> {
    override fun compare(h1: ContactItem3, h2: ContactItem3): Int {
        val index1 = map[h1.contactUuid] ?: -1
        val index2 = map[h2.contactUuid] ?: -1
        return index1.compareTo(index2)
    }
}
