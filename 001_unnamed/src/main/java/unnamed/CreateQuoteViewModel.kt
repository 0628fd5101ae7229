package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable

/**
 * The proposal list screen's view model (ProposalListFragment, ProposalListItem): the list, the
 * assignee filter, sync progress and the row actions.
 */
interface CreateQuoteViewModel {
    /** Set while the screen is started, null otherwise. */
    var navigation: EditProposalView?
    var rxPermissions: RxPermissions?

    val proposals: LiveData<List<ProposalSummary>>
    val finishEvents: LiveData<Unit>
    val progressObservable: Observable<Boolean>
    val selectedMembersObservable: Observable<Set<String>>
    val assignFilterObservable: Observable<FilterMode>

    fun onBack()
    fun refresh()
    fun onAdd()
    fun onCreate()
    fun onSelectionDone()
    fun sendMessage(receivers: List<SmsReceiver>, text: String, type: MessageType)

    fun openProposal(proposalUuid: String)
    fun editProposal(proposalUuid: String, contactUuid: String?)
    fun duplicateProposal(proposalUuid: String, contactUuid: String?)
    fun resendProposal(proposalUuid: String, contactUuid: String?)
    fun shareProposalLink(proposalUuid: String, contactUuid: String?)
    fun deleteProposal(proposalUuid: String)
    fun createProposalForContact(contactUuid: String?)
    fun sendBusinessCard(contactUuid: String?, contactName: String)
}
