package unnamed

import androidx.lifecycle.LiveData

/** A contact's price-proposal panel (ContactListProposalFragment). */
interface ContactListState {
    val state: LiveData<ContactListRenderState>

    fun onCreateProposalClick()
    fun onSeeMoreClick()
    fun onProposalClicked(proposalId: String)
    fun setNavigation(navigation: SelectionListener2?)

    /** The proposals shown, their total count and whether the list can be expanded. */
    data class ContactListRenderState(val items: List<Any>, val count: Int, val mode: ContactListMode)

    enum class ContactListMode { SEE_MORE, SEE_LESS, DISABLED }
}
