package unnamed

/**
 * The counts the during-call tab choice reads (CallTabsResolver): notes saved (callCount), tasks saved (contactCount) and
 * after-call screens per number.
 */
interface SessionStore {
    val callCount: Int
    val contactCount: Int
    fun getCountByPhone(phone: String): Int
    fun incrementCallCount()
    fun incrementContactCount()
}
