/*
 * Loads one page of local calls from the repository, starting at a given time that defaults to
 * thirty days before now.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class CallHistoryLoader(
    private val localCallRepository: CallRepository2
){

    fun loadCalls(startDate: Long = getDefaultStartDate(), amount: Int, filterOutDoNotShowContacts: Boolean = true): Single<List<LocalCall>> {
        return localCallRepository.getCallsPage(startDate, amount, 0, filterOutDoNotShowContacts)
    }

    companion object{
        /**
         * The offset is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms.
         */
        fun getDefaultStartDate(): Long {
            // 30 days back
            return System.currentTimeMillis() - 2592000000L
        }
    }
}
