/*
 * Reads downloads from a SynchronizedDownloadDatabase by group or in sorted order, and can swap
 * one download into a group's list by id.
 */
package unnamed

class DownloadListHelper(private val fetchDatabaseManagerWrapper: SynchronizedDownloadDatabase) {

    fun getDownloadsByGroup(group: Int): List<Download> {
        return fetchDatabaseManagerWrapper.getDownloadsByGroup(group)
    }

    fun replaceDownload(group: Int, download: Download): List<Download> {
        // Replaces the first entry with the same id in the returned list. If no entry matches, the
        // list comes back unchanged.
        return (getDownloadsByGroup(group) as ArrayList<Download>).apply {
            val index = indexOfFirst { it.id == download.id }
            if (index != -1) {
                set(index, download)
            }
        }
    }

    fun getDownloadsSorted(prioritySort: DownloadSort): List<Download> {
        return fetchDatabaseManagerWrapper.getDownloadsSorted(prioritySort)
    }

}
