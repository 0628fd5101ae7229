/*
 * Exposes PhoneCallStats counters as a SessionStore. callCount reads and bumps missedCount,
 * contactCount reads and bumps totalCount, and per-phone counts pass straight through.
 */
package unnamed

class CallCounterImpl(private val tabRepo: PhoneCallStats) : SessionStore {
    override val callCount: Int
        get() = tabRepo.missedCount

    override val contactCount: Int
        get() = tabRepo.totalCount

    override fun getCountByPhone(phone: String): Int = tabRepo.countForPhone(phone)

    override fun incrementCallCount() {
        tabRepo.missedCount++
    }

    override fun incrementContactCount() {
        tabRepo.totalCount++
    }
}
