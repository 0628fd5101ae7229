/*
 * Orders CacheRecord objects by their time field.
 */
package unnamed

class RecordDateComparator : java.util.Comparator<CacheRecord> {
    /**
     * The arguments are swapped, so a record with time 200 sorts before one with time 100 because
     * compareTimes(100, 200) returns -1.
     */
    override fun compare(record: CacheRecord, record2: CacheRecord): Int {
        // Newest records first
        return compareTimes(record2.time, record.time)
    }

    companion object {
        /**
         * Returns -1, 0 or 1 by comparison instead of subtraction, so large Long gaps cannot
         * overflow the Int result.
         */
        private fun compareTimes(x: Long, y: Long): Int {
            if (x < y) return -1
            if (x == y) return 0
            return 1
        }
    }
}
