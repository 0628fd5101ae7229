/*
 * Shows a contact list for price proposals: the injected adapter renders the items, and the view
 * model's state LiveData decides which buttons and labels appear. Button clicks go back to the
 * view model, which holds the router only while the fragment is resumed. Rendering is tied to the
 * view lifecycle, so updates stop when the view is destroyed.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ContactListState.ContactListMode
import unnamed.ContactListState.ContactListRenderState

class ContactListProposalFragment : BaseViewModelFragment<ContactListState>() {

    @Inject
    lateinit var adapter: DelegatingDiffAdapter

    @Inject
    lateinit var navigation: PriceProposalRouter2

    val binding: ContactListBinding by viewBinding(ContactListBinding::bind)

    override val layoutId = R.layout.fragment_contact_list_proposal

    private fun onPrimaryButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onCreateProposalClick()
    }

    private fun onTertiaryButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onSeeMoreClick()
    }

    private fun onSecondaryButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onCreateProposalClick()
    }

    private fun render(state: ContactListRenderState) {
        adapter.setItems(state.items)

        // An empty list shows only the primary button; a non-empty one shows the count and the
        // secondary button instead. Both buttons trigger the same create-proposal action.
        binding.countText.isVisible = state.items.isNotEmpty()
        binding.countText.text = state.count.toString()
        binding.secondaryButton.isVisible = state.items.isNotEmpty()
        binding.primaryButton.isVisible = state.items.isEmpty()

        val canSeeMore = state.mode != ContactListMode.DISABLED
        binding.seeMoreButton.isVisible = canSeeMore
        binding.seeMoreDivider.isVisible = canSeeMore

        // SEE_MORE labels the button "see all"; every other mode gets "see less", though DISABLED
        // hides the button anyway.
        binding.seeMoreButton.text = when (state.mode) {
            ContactListMode.SEE_MORE -> context?.getText(R.string.see_all)
            else -> context?.getText(R.string.see_less)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the router when paused; onResume hands it back, so the view model holds it only
        // while the fragment is resumed.
        viewModel.setNavigation(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setNavigation(navigation)
    }

    override fun onViewCreated(container: View, savedInstanceState: Bundle?) {
        super.onViewCreated(container, savedInstanceState)

        binding.recyclerView.adapter = adapter

        val liveData = viewModel.state
        liveData.observe(viewLifecycleOwner, ::render)

        binding.secondaryButton.setSafeClickListener(::onSecondaryButtonClicked)
        binding.primaryButton.setSafeClickListener(::onPrimaryButtonClicked)
        binding.seeMoreButton.setSafeClickListener(::onTertiaryButtonClicked)
    }

}
