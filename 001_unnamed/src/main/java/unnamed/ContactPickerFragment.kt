/*
 * Shows the device contacts as a list with sticky letter headers and a fast scroller, redrawn from
 * the view model's state LiveData. onViewCreated hides the activity toolbar, builds the delegating
 * adapter, sets up the list and fast scroller, then observes state. Each new state switches
 * between the list and the empty view and pushes the letter layouts and contacts to the adapters.
 * Save dismisses the view model's dialog before going back, while discard only goes back;
 * onDestroyView shows the toolbar again.
 */
package unnamed

import ai.sync.calls.common.fastscroll.FastScroller
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R

class ContactPickerFragment : BaseViewModelFragment<DeviceContactsView>() {

    override val layoutId = R.layout.fragment_contact_picker

    private val bindingDelegate = FragmentViewBindingDelegate.create(this) { fragment ->
        FragmentContactPickerBinding.bind(fragment.requireView())
    }

    private val binding: FragmentContactPickerBinding by bindingDelegate

    private lateinit var compositeAdapter: DelegatingDiffAdapter

    /**
     * Wraps compositeAdapter, which is lateinit, so this must not be read before onViewCreated
     * assigns compositeAdapter; the first read happens when the recycler view gets its adapter.
     */
    private val listAdapter: FastScrollAdapter by lazyNone {
        FastScrollAdapter(compositeAdapter)
    }

    /**
     * Looks the view up on first use, so it is only valid once the fragment's view exists.
     */
    private val fastScroller: FastScroller by lazyNone {
        requireView().findViewById(R.id.fast_scroller)
    }

    val itemDecoration: StickyLetterDecoration by lazy {
        StickyLetterDecoration(requireContext(), letterLeftMarginResId = R.dimen.disabled_contacts_word_margin)
    }

    private fun findToolbar(): View? = requireActivity().findViewById(R.id.toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findToolbar()?.visibility = View.GONE
        binding.pickerToolbar.setupToolbar(this)
        requireActivity().setTitle(R.string.add_contact_action)
        binding.emptyView.setText(R.string.blocked_list_empty)
        compositeAdapter = DelegatingDiffAdapter.Builder().addAdapter(
            ContactPickerDelegate(viewModel)
        ).build()
        binding.recyclerView.apply {
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
        }
        fastScroller.isEnabled = true
        listAdapter.attachFastScroller(fastScroller)
        viewModel.state.observe(viewLifecycleOwner) { state -> onStateChanged(state) }

        binding.saveChangesBtn.setOnClickListener { it.onConfirmClick() }
        binding.discardChangesBtn.setOnClickListener { it.onBackClick() }
    }

    private fun onStateChanged(state: ListState) {
        // Exactly one of the list and the empty view is shown: an empty contact list hides the
        // list and shows the empty text.
        binding.recyclerView.setVisible(state.contacts.isNotEmpty())
        binding.emptyView.setVisible(state.contacts.isEmpty())
        renderState(state)
    }

    private fun View.onConfirmClick() {
        viewModel.dismissDialog()
        requireActivity().onBackPressed()
    }

    private fun View.onBackClick() {
        requireActivity().onBackPressed()
    }

    private fun renderState(state: ListState) {
        // Letters whose layout is null are dropped, so {A to l1, B to null} reaches the decoration
        // as {A to l1}.
        itemDecoration.updateLayouts(state.stickyLettersMap.mapNotNull { (key, layout) -> layout?.let { key to it } }.toMap())
        listAdapter.updateDataDiffing(state.contacts)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the hiding done in onViewCreated, so the activity's own toolbar comes back when
        // this view goes away.
        findToolbar()?.visibility = View.VISIBLE
    }

    data class Args(val mode: AssistantType) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mode.name)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            /**
             * Rebuilds the mode from the enum name written by writeToParcel; a name that is not an
             * AssistantType constant makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel) = Args(AssistantType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<Args>(size)
        }

        override fun toString(): String {
            return "Args(mode=$mode)"
        }
    }

    companion object {
        fun newInstance(mode: AssistantType) = ContactPickerFragment().apply {
            // The argument is stored under "key-args", so code reading it back must use the same
            // key.
            arguments = Bundle().apply { putParcelable("key-args", Args(mode)) }
        }
    }
}
