/*
 * Shows a short call-log section: a list fed into the injected DiffAdapter, a call counter and a
 * see-all button, each driven by LiveData from CallLogInfoViewModel. The view model is refreshed
 * on every resume. See-all clicks go to the view model, which sends back navigation events that
 * the router opens.
 */
package unnamed

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import android.view.View
import com.tormetia.leader.R
import javax.inject.Inject

class CallLogInfoFragment : BaseViewModelFragment<CallLogInfoViewModel>() {
    override val layoutId: Int = R.layout.fragment_call_log_info

    @Inject
    internal lateinit var adapter: DiffAdapter

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    private val binding by viewBinding(FragmentCallLogInfoBinding::bind)

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first, so the data reloads each time the fragment
        // becomes active again.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding
            .run {
                itemList.adapter = adapter
                seeAllButton.setOnClickListener { viewModel.onSeeAllClick() }
            }
        viewModel.getNavigationEvent().observe(viewLifecycleOwner) { activityNavigation.openCallLog(it) }
        viewModel
            .getCallsCount()
            .observe(viewLifecycleOwner) {
                // A count of 0 hides the counter, the top divider and the whole container,
                // although the text is still set to "0". A count of 3 shows "3" with all three
                // visible.
                binding
                    .run {
                        counter.text = it.toString()
                        counter.setVisible(it > 0)
                        topDivider.setVisible(it > 0)
                        rootContainer.setVisible(it > 0)
                    }
            }
        viewModel
            .getCalls()
            .observe(viewLifecycleOwner) {
                adapter.update(it)
            }
        viewModel
            .getSeeAllVisibility()
            .observe(viewLifecycleOwner) {
                binding.seeAllButton.setVisible(it)
                binding.bottomDivider.setVisible(it)
            }
    }
}
