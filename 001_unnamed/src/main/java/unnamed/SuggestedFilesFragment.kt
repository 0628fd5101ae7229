/*
 * Shows suggested files in a vertical list fed by the view model's items LiveData. Each new list
 * is compared against the adapter's current items before the adapter takes it. The navigator is
 * set as the view model's callback only while the fragment is resumed. The adapter is cleared when
 * the view is destroyed.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.call.databinding.FragmentSuggestedFilesBinding
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import javax.inject.Inject

class SuggestedFilesFragment : BaseViewModelFragment<ListSource>() {

    private val binding by viewBinding(FragmentSuggestedFilesBinding::bind)

    @Inject
    lateinit var adapter: DelegatingDiffAdapter

    @Inject
    lateinit var navigation: SuggestionNavigator

    override val layoutId: Int = R.layout.fragment_suggested_files

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@SuggestedFilesFragment.adapter
        }

        with(viewModel) {
            items.observe(viewLifecycleOwner) { files ->
                submitFiles(files)
            }
        }
    }

    private fun submitFiles(suggestedFiles: List<SuggestFileItem>) {
        // The diff callback is built from the incoming list and the adapter's current items before
        // updateData replaces those items.
        val diffCallback = ListDiffCallback(suggestedFiles, adapter.items)
        adapter.updateData(suggestedFiles, diffCallback)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setCallback(navigation)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so the view model holds no navigator while the fragment is out of the
        // foreground.
        viewModel.setCallback(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.clear()
    }

}
