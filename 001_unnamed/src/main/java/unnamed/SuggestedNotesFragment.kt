/*
 * Shows the view model's suggested notes in a vertical list. The recycler view is set up once the
 * view exists. Each emission of items replaces the adapter's data. The injected navigator is
 * handed to the view model as its column filter only between resume and pause.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import javax.inject.Inject

class SuggestedNotesFragment: BaseViewModelFragment<ProposalsView>() {

    override val layoutId: Int = R.layout.fragment_suggested_notes
    /**
     * BindingFactory needs the fragment's view, so binding may only be read while that view
     * exists.
     */
    private val bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, BindingFactory(), RootViewUtils.getNoOpHandler())
    private val binding by bindingDelegate
    @Inject
    lateinit var adapter: DelegatingDiffAdapter
    @Inject
    lateinit var navigation: SuggestionNavigator

    override fun onPause() {
        super.onPause()
        // Navigation is only attached to the view model while the screen is resumed
        viewModel.setColumnFilter(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setColumnFilter(navigation)
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // adapter isn't updated for a dead view.
        viewModel.items.observe(viewLifecycleOwner) { submitNotes(it) }
    }

    private fun submitNotes(list: List<Any>) {
        adapter.updateData(list)
    }

}
