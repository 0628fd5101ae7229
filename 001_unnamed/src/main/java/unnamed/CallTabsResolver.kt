package unnamed

import unnamed.CallType.MISSED
import unnamed.CallType.OUTGOING
import unnamed.AfterCallTab.NOTE
import unnamed.AfterCallTab.REMINDER
import unnamed.AfterCallTab.TAG
import unnamed.AfterCallTab.TASK

class CallTabsResolver(private val tabUseCase: SessionStore) {

    private val tabs = listOf(TAG, NOTE, REMINDER, TASK)

    /**
     * Branches are checked in order, so a phoneless contact with at most 3 calls gets TAG even
     * when the call was missed.
     */
    fun resolveTab(callInfo: CallFullInfo?): TabResult {
        val result = when {
            // Without call info, NOTE once as many notes as tasks were saved, else TASK.
            callInfo == null ->
                if (tabUseCase.callCount >= tabUseCase.contactCount) NOTE else TASK
            // contact without phones and few calls from this number
            callInfo.contact.phones.isEmpty()
                    && tabUseCase.getCountByPhone(callInfo.call.phoneNumber) <= 3 -> TAG
            callInfo.call.callType == MISSED -> REMINDER
            // short outgoing call
            callInfo.call.callType == OUTGOING && callInfo.call.duration < 20 -> NOTE
            tabUseCase.callCount >= tabUseCase.contactCount -> NOTE
            else -> TASK
        }
        return TabResult(tabs, result)
    }
}
