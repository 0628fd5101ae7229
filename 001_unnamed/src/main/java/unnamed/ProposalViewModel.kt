/*
 * Loads a price proposal on construction and exposes its numbered title and an ordered list of
 * sales targets as a contact list source. When the proposal arrives, the title and list are set:
 * the contact target comes first if present, then the quote target. A second load then appends a
 * proforma invoice target. Both subscriptions are added to the composite disposable.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ProposalViewModel(
    private val proposalRepository: PriceProposalRepository2,
    private val invoiceRepository: PriceProposalRepository3,
    private val arguments: Arguments
) : BaseViewModel(), ContactListSource {

    private val titleState: MutableLiveData<String> = MutableLiveData("")
    private val titleData: LiveData<String> = titleState
    private val proposalsState: MutableLiveData<List<SalesTarget>> = MutableLiveData()
    private val proposalsData: LiveData<List<SalesTarget>> = proposalsState

    init {
        loadProposal()
    }

    private fun loadProposal() {
        val stream = proposalRepository.getPriceProposal(arguments.proposalId).subscribeOnDefaultSingle().observeOnMainSingle()
        val dispose = stream.subscribeSafely { response: PriceProposalWithContact ->
            titleState.value = ProposalTitleFormatter.formatNumberedTitle(
                response.proposal.resolveNumber(),
                response.proposal.title ?: ""
            )
            proposalsState.setValue(
                ArrayList<SalesTarget>().apply {
                    if (response.contact != null) {
                        add(
                            SalesTarget.ContactTarget(
                                contact = response.contact,
                                assignedMember = response.assignedMember
                            )
                        )
                    }
                    add(
                        SalesTarget.QuoteTarget(
                            proposal = response.proposal
                        )
                    )
                }
            )
            // The invoice load starts only after the proposal has arrived, so its target always
            // lands after the contact and quote targets.
            loadInvoice(response.proposal)
        }
        addToCompositeDisposable(dispose)
    }

    private fun loadInvoice(proposal: PriceProposal) {
        val stream = invoiceRepository.getProposal(proposal.uuid).subscribeOnDefaultSingle().observeOnMainSingle()
        val dispose = stream.subscribeSafely { response: ProformaInvoice ->
            proposalsState.setValue(proposalsState.value?.toMutableList().orEmpty().toMutableList().apply {
                add(SalesTarget.ProformaInvoiceTarget(proposal, response))
            })
        }
        addToCompositeDisposable(dispose)
    }

    override val title: LiveData<String>
        get()  = titleData

    override val contactList: LiveData<List<SalesTarget>>
        get() = proposalsData

    data class Arguments(
        val proposalId: String
    )
}
