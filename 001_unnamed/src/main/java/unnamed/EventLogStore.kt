/*
 * Process-wide in-memory store of recorded HTTP transactions and socket request entries, plus a
 * timestamp helper.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar

object EventLogStore {
    /**
     * LinkedHashSet keeps insertion order and ignores an entry equal to one already stored. The
     * getters return a snapshot list.
     */
    private val dataEntries: MutableSet<HttpTransaction> = LinkedHashSet()
    private val eventEntries: MutableSet<SocketRequestEntity> = LinkedHashSet()

    fun addDataEntry(data: HttpTransaction) {
        dataEntries += data
    }

    fun getDataEntries(): List<HttpTransaction> {
        return dataEntries.toList()
    }

    fun getEventEntries(): List<SocketRequestEntity> {
        return eventEntries.toList()
    }

    fun currentTimestamp(): String {
        // The timestamp uses the default locale and time zone, with millisecond precision.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val now = Calendar.getInstance()
        return formatter.format(now.getTime())
    }
}
