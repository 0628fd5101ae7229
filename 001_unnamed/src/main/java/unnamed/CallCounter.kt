/*
 * Keeps call tallies in the injected CallQuotaStore. incomingCount reads and bumps totalCalls,
 * outgoingCount reads and bumps maxCalls, and each phone string has its own count, all updated by
 * reading the stored value and writing it back.
 */
package unnamed

internal class CallCounter(private val tabRepo: CallQuotaStore) : AfterCallTabUseCase {

    override val incomingCount: Int
        get() = tabRepo.totalCalls

    override val outgoingCount: Int
        get() = tabRepo.maxCalls

    override fun getPhoneCount(phone: String) = tabRepo.getCallsForPhone(phone)

    override fun incrementIncomingCount() {
        tabRepo.totalCalls = tabRepo.totalCalls + 1
    }

    override fun incrementOutgoingCount() {
        tabRepo.maxCalls = tabRepo.maxCalls + 1
    }

    override fun incrementPhoneCount(phone: String) {
        tabRepo.setCallsForPhone(
            phone = phone,
            count = tabRepo.getCallsForPhone(phone) + 1
        )
    }
}
