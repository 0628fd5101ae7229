package ai.sync.calls.businesscard.feature.openinghours

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.CompositeDelegateAdapter
import unnamed.DaySelectionCallback
import unnamed.FragmentOpeningHoursBinding
import unnamed.OpeningHoursDayDelegate
import unnamed.TimeAvailabilityItemDelegate
import unnamed.WorkingHoursView
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.getNoOpHandler
import unnamed.lazyNone
import unnamed.subscribeObservableLogged

/**
 * Working hours editor fragment.
 */
class OpeningsHoursFragment : BaseViewModelFragment<DaySelectionCallback>() {

    @LayoutRes override val layoutId: Int = R.layout.fragment_opening_hours

    /**
     * Holds the selected opening hours and the list rows.
     */
    @Inject lateinit var delegate: OpeningHoursPresenter

    /**
     * Navigation handed to the view model while the fragment is started.
     */
    @Inject lateinit var navigation: WorkingHoursView

    private val binding by viewBinding(
        { fragment: Fragment -> FragmentOpeningHoursBinding.bind(fragment.requireView()) },
        getNoOpHandler()
    )

    /**
     * List adapter.
     */
    private val adapter by lazyNone { createAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State is restored before the subscriptions below are set up, so they start from the
        // restored selection.
        delegate.restoreState(savedInstanceState)

        // Set up day and time slots list.
        binding.recyclerView.adapter = adapter

        // Both subscriptions are disposed with the view, because they update the adapter attached
        // to it.
        adapter.run {
            // Set up rows subscription.
            delegate.rowsObservable.subscribeObservableLogged(onNext = ::setItems)
                .disposeOnDestroyView()

            // Refresh the changed row.
            delegate.clicks.subscribeObservableLogged(onNext = { notifyItemChanged(it) })
                .disposeOnDestroyView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super, so the selection is added to the same outState bundle.
        delegate.saveState(outState)
    }

    /**
     * Always returns true, so the activity's default back handling never runs while this fragment
     * is shown. The selection goes to the view model instead.
     */
    override fun onBackPressed(): Boolean {
        // Pass the selected times to the view model.
        viewModel.onHoursSelected(selection = delegate.rangeByDay)

        return true
    }

    override fun onStart() {
        super.onStart()

        // Navigation is handed over only while the fragment is started and is cleared again in
        // onStop.
        viewModel.onDaysChanged(days = navigation)
    }

    override fun onStop() {
        super.onStop()

        viewModel.onDaysChanged(days = null)
    }

    companion object {
        /**
         * Creates and initializes a new instance of [CompositeDelegateAdapter].
         *
         * @param fragment Callback container.
         * @return New instance of a working hours view adapter.
         */
        private fun createAdapter(fragment: OpeningsHoursFragment) = CompositeDelegateAdapter.Builder()
            .addDelegate(OpeningHoursDayDelegate(fragment.delegate, fragment.delegate))
            .addDelegate(TimeAvailabilityItemDelegate(fragment.delegate))
            .build()
    }
}
