/*
 * Shows similar contacts from SimilarContactsViewModel with a counter and a toggle button.
 * onViewCreated attaches the injected adapter and observes view-model state on the view lifecycle.
 * Each new state replaces the adapter data and updates the counter and the button. The navigator
 * is given to the view model only between onResume and onPause.
 */
package unnamed

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject

class SimilarContactsListFragment : BaseViewModelFragment<SimilarContactsViewModel>() {

    override val layoutId: Int = R.layout.fragment_contact_details_similar_contacts_list

    private val binding by viewBinding { fragment: SimilarContactsListFragment -> ContactDetailsSimilarContactsBinding.bind(fragment.requireView()) }

    @Inject
    lateinit var adapter: DelegatingDiffAdapter

    @Inject
    lateinit var navigation: ContactNavigator3

    /**
     * The button is wired only to retry, whatever mode it currently shows.
     */
    private fun onButtonClicked(v: View) {
        viewModel.retry()
    }

    private fun renderState(state: SimilarContactsViewModel.State) {
        adapter.updateData(state.items)

        with(binding) {
            // Visibility follows whether items is empty, while the text shows state.count, so the
            // number can differ from the number of rows shown.
            counter.isVisible = !state.items.isEmpty()
            counter.text = state.count.toString()

            // DISABLED hides both the button and the separator. For any other mode the text is
            // see_all in SEE_MORE mode and see_less otherwise.
            val isButtonVisible = state.mode != SimilarContactsViewModel.Mode.DISABLED
            seeMore.isVisible = isButtonVisible
            separator.isVisible = isButtonVisible
            seeMore.text = if (state.mode == SimilarContactsViewModel.Mode.SEE_MORE) {
                context?.getText(R.string.see_all)
            } else {
                context?.getText(R.string.see_less)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Clearing the navigator while paused keeps the view model from navigating through a
        // fragment that is not in the foreground.
        viewModel.setNavigator(null)
    }

    override fun onResume() {
        super.onResume()

        viewModel.setNavigator(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseViewModelFragment>.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        viewModel.observeState().observe(viewLifecycleOwner) { state ->
            renderState(state)
        }

        binding.seeMore.setSafeClickListener { v -> onButtonClicked(v) }
    }
}
