/*
 * Reads and writes a total call count, a maximum call count and per-phone call counts.
 */
package unnamed

interface CallQuotaStore {
    fun getTotalCalls(): Int
    fun getMaxCalls(): Int
    fun getCallsForPhone(phone: String): Int

    fun setMaxCalls(maxCalls: Int)
    fun setTotalCalls(totalCalls: Int)
    fun setCallsForPhone(phone: String, calls: Int)
}
