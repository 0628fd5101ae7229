/*
 * Shows the list of disabled contacts with a toolbar, an empty-state text and a floating action
 * button. After the view is created it observes the view model's contacts and, on each emission,
 * toggles the list or empty text and pushes the items into the adapter. The view model holds the
 * navigator only between resume and pause, and the button asks the view model to reset.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import kotlinx.parcelize.Parcelize

class DisabledContactsFragment : BaseViewModelFragment<ContactListView2>() {
    /**
     * The binding is built from requireView(), so it may only be read between onViewCreated and
     * view destruction.
     */
    private val bindingDelegate = viewBinding({ fragment: Fragment -> FragmentListWithFabBinding.bind(fragment.requireView()) }, RootViewUtils.getNoOpHandler())
    private val binding by bindingDelegate

    @Parcelize
    data class Args(val mode: AssistantType) : Parcelable

    /**
     * Both lateinit properties must be assigned before onViewCreated and onResume read them, or
     * access throws.
     */
    lateinit var adapter: DiffAdapter
    lateinit var navigation: FragmentModeNavigator

    override val layoutId: Int = R.layout.fragment_list_with_fab

    override fun onPause() {
        super.onPause()
        // Clearing the selection on pause pairs with setting it on resume, so the view model only
        // holds the navigator while the fragment is visible.
        viewModel.setSelection(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setSelection(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar?.setTitle(R.string.disabled_contacts)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.emptyText.setText(R.string.disabled_list_empty)
        // Disabling motion event splitting stops two fingers from acting on two rows at once.
        binding.recyclerView.setMotionEventSplittingEnabled(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // Observing with viewLifecycleOwner drops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.observeContacts()
            .observe(viewLifecycleOwner) { onContactsChanged(it) }

        binding.fab.setSafeClickListener {
            viewModel.reset()
        }
    }

    private fun onContactsChanged(contacts: List<DisabledContact>) {
        // Exactly one of the list and the empty text is visible: an empty list shows only the
        // text.
        binding.recyclerView.setVisible(contacts.isNotEmpty())
        binding.emptyText.setVisible(contacts.isEmpty())
        adapter.update(contacts)
    }

    companion object Factory {
        fun newInstance(mode: AssistantType): DisabledContactsFragment {
            return DisabledContactsFragment().apply {
                arguments = Bundle().apply {
                    // The mode is wrapped in Args and stored under "key-args" in the fragment
                    // arguments.
                    putParcelable("key-args", Args(mode))
                }
            }
        }
    }
}
