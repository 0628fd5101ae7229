/*
 * Exposes a call count for each phone plus mutable missed and total counters.
 */
package unnamed

interface PhoneCallStats {
    fun countForPhone(phone: String): Int
    var missedCount: Int
    var totalCount: Int
}
