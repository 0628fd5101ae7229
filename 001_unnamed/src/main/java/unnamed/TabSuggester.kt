/*
 * Chooses which after-call tab opens first. The same five tabs in a fixed order are always
 * offered, and only the preselected tab changes.
 */
package unnamed

import unnamed.AfterCallTab.MESSAGE
import unnamed.AfterCallTab.NOTE
import unnamed.AfterCallTab.REMINDER
import unnamed.AfterCallTab.TAG
import unnamed.AfterCallTab.TASK

class TabSuggester(
    private val tabUseCase: AfterCallTabUseCase
) {
    val tabs = listOf(TAG, NOTE, REMINDER, TASK, MESSAGE)

    fun suggestTab(callInfo: CallFullInfo): AfterCallTabState {
        // The first rule wins: an untagged contact whose number has at most three tag suggestions
        // opens on TAG.
        if (callInfo.contact.tags.isEmpty() && tabUseCase.getTagSuggestionCount(callInfo.call.phoneNumber) <= 3) {
            return AfterCallTabState(tabs, TAG)
        }

        if (callInfo.call.type == CallType.MISSED) {
            return AfterCallTabState(tabs, REMINDER)
        }

        // An outgoing call with a duration under 20 is treated like a missed call.
        if (callInfo.call.type == CallType.OUTGOING && callInfo.call.duration < 20) {
            return AfterCallTabState(tabs, REMINDER)
        }

        // A tie goes to NOTE, so 4 notes and 4 tasks select NOTE.
        val suggestedTab = if (tabUseCase.getNoteCount() >= tabUseCase.getTaskCount())
            NOTE
        else
            TASK

        return AfterCallTabState(tabs, suggestedTab)
    }
}
