/*
 * Shows a searchable list of PickedContact rows that is driven by SearchViewModel2 LiveData
 * streams. Typed text goes to viewModel.search. The items, loading, query, emptiness and
 * navigation streams then switch visibility among the list, empty view, progress bar and clear
 * button. Picking a row hands it to the host activity, if that activity implements ValueHolder,
 * and then pops the back stack. Dependencies are injected in onViewCreated before the adapter is
 * built, and the insets setup runs only when the creation argument allows it.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import javax.inject.Inject

internal class TaskRelationFragment : BaseViewModelFragment<SearchViewModel2>() {

    companion object {
        private const val ARG_APPLY_INSETTERS = "key-apply-insetters"

        /**
         * The flag is stored in the arguments so it survives fragment recreation, and the getter
         * reads it back with the same default of true.
         */
        fun create(applyInsetters: Boolean = true) = TaskRelationFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_APPLY_INSETTERS, applyInsetters) }
        }
    }

    private val applyInsetters: Boolean
        get() = requireArguments().getBoolean(ARG_APPLY_INSETTERS, true)

    private val binding by viewBinding(TaskRelationBinding::bind)

    @Inject lateinit var tagUtils: TagLimiter
    @Inject lateinit var archivedMarker: ArchiveStyler

    private lateinit var adapter: ItemAdapter
    private var listener: ValueHolder? = null

    override val layoutId: Int get() = R.layout.task_relation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements ValueHolder. Otherwise a selected row
        // just pops the back stack and nothing is reported.
        if (context is ValueHolder) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to happen before the adapter is built, because the delegate reads the
        // lateinit tagUtils and archivedMarker, which would throw if still uninitialized.
        FragmentInjector.inject(this)

        adapter = DiffAdapter.Builder()
            .add(ContactRelationDelegate(tagUtils, requireContext(), archivedMarker, ::onItemSelected))
            .build()

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter

        setupInsets()
        setupListeners()
        // Observers are registered last because updateList uses the adapter assigned above.
        observeViewModel()
    }

    private fun configureFrameSheet(configurer: InsetsConfigurer) = with(configurer) {
        // The frame follows keyboard insets, the root the navigation bar.
        updateInsets(ime = true, f = { configureSheetDismissible(this) })
    }

    private fun configureSheetDismissible(handler: ToggleState) {
        // Pads every edge, without animation.
        handler.fillAnimated(false)
    }

    private fun updateList(items: List<PickedContact>) {
        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            adapter.setItems(items)
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun configureRootSheet(configurer: InsetsConfigurer) = with(configurer) {
        updateInsets(navigationBars = true, f = { configureSheetNoDismiss(this) })
    }

    private fun configureSheetNoDismiss(handler: ToggleState) {
        handler.fillAnimated(animated = false)
    }

    private fun setSpinnerVisibility(isVisible: Boolean) {
        binding.clearButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onSearchClicked(view: View) {
        hideKeyboard(binding.searchInput)
        viewModel.clearSearch()
    }

    private fun onBackClicked(view: View) {
        // The back button asks the view model to refresh. It does not navigate from here.
        viewModel.refresh()
    }

    private fun setSearchText(string: String) {
        binding.searchInput.setText(string)
    }

    private fun onItemSelected(item: PickedContact) {
        listener?.setState(item)
        // After the item is reported, this screen is removed from the back stack.
        BackStackHelper.popBackStack(requireActivity())
    }

    /**
     * The navigation stream carries no data, so every emission closes the screen.
     */
    private fun onDeepLinkRequested(consumed: Unit) {
        BackStackHelper.popBackStack(activity)
    }

    private fun updateSearchState(isLoading: Boolean) {
        // While loading, both the list and the empty view are hidden. When loading ends, only the
        // progress bar is hidden, and the next updateList call decides which view reappears.
        if (isLoading) {
            binding.progress.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.progress.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.itemsLiveData().observe(this, ::updateList)
        viewModel.isLoadingLiveData().observe(this, ::updateSearchState)
        viewModel.searchQueryLiveData().observe(this, ::setSearchText)
        viewModel.isEmptyLiveData().observe(this, ::setSpinnerVisibility)
        viewModel.getNavigation().observe(this, ::onDeepLinkRequested)
    }

    private fun onQueryChanged(query: String) {
        viewModel.search(query)
    }

    private fun setupListeners() = with(binding) {
        searchInput.setTextChangeCallback(::onQueryChanged)
        backButton.setOnClickListener(::onBackClicked)
        clearButton.setOnClickListener(::onSearchClicked)
    }

    private fun setupInsets() {
        if (applyInsetters) {
            binding.container.applyInsets { configureFrameSheet(this) }
            binding.root.applyInsets { configureRootSheet(this) }
        }
    }

    fun hideKeyboard(view: View) {
        // The cast is nullable, so if the service is missing the hide call is simply skipped.
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
