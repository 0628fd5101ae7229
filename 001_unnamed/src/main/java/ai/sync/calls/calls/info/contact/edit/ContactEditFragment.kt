/*
 * Full contact editing screen: a RecyclerView shows form items pushed by the view model, and a
 * back-press callback only lets the user leave after validation. Two form owners, viewModel and
 * editBaseViewModel, are validated, saved and told to show errors together. adapter and
 * editBaseViewModel are lateinit, so they must be assigned before onViewCreated and onResume run.
 * A close signal from the view model finishes the host activity.
 */
package ai.sync.calls.calls.info.contact.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import unnamed.Args
import unnamed.BaseViewModelFragment
import unnamed.ContactFormState
import unnamed.DelegatingDiffAdapter
import unnamed.ListBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class ContactEditFragment : BaseViewModelFragment<ContactEditContract>() {

    override val layoutId: Int = R.layout.fragment_edit_full_contact

    private val binding: ListBinding by viewBinding(ListBinding::bind)

    lateinit var adapter: DelegatingDiffAdapter
    lateinit var editBaseViewModel: ContactFormState
    lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onResume() {
        super.onResume()
        // Every resume calls onDiscard on the form state before the screen is shown again.
        editBaseViewModel.onDiscard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.adapter = adapter
        // Turning splitting off stops one gesture from reaching two rows at once.
        binding.list.setMotionEventSplittingEnabled(false)
        binding.list.setItemViewCacheSize(120)
        // A pool limit of 0 for each item type keeps no detached rows for reuse, so rows beyond
        // the 120-entry cache are discarded rather than rebound to another position.
        adapter.getAllPositions().forEach { type ->
            binding.list.recycledViewPool.setMaxRecycledViews(type, 0)
        }
        viewModel.items.observe(viewLifecycleOwner, ::onItemsChanged)
        viewModel.closeSignal.observe(viewLifecycleOwner, ::finishHostActivity)
        onBackPressedCallback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                // both forms are validated so each one can mark its own errors
                val isEditValid = editBaseViewModel.validate()
                val isContactValid = viewModel.validate()
                if (isEditValid && isContactValid) {
                    viewModel.save()
                    editBaseViewModel.save()
                    // The callback is disabled before the back press is repeated, so the
                    // dispatcher moves past it instead of landing here again in a loop.
                    onBackPressedCallback.isEnabled = false
                    requireActivity().onBackPressed()
                } else {
                    // Both owners are told to show errors, so invalid fields are marked before the
                    // dialog appears.
                    viewModel.showErrors(true)
                    editBaseViewModel.setShowError(true)

                    MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                        .setMessage(R.string.contact_validation_msg)
                        .setNegativeButton(R.string.cancel_action) { _, _ ->
                            onBackPressedCallback.isEnabled = false
                            // Cancel leaves without saving. The callback is disabled first, so the
                            // repeated back press closes the screen.
                            requireActivity().onBackPressed()
                        }
                        .setPositiveButton(R.string.ok) { _, _ -> }
                        .create()
                        .show()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun onItemsChanged(items: List<Any>) {
        // Posting delays updateData until the list's next message-loop pass, outside any layout or
        // scroll that is in progress.
        binding.list.post { submitAdapterItems(items) }
    }

    private fun submitAdapterItems(items: List<Any>) {
        adapter.updateData(items)
    }

    private fun finishHostActivity(event: Unit) {
        activity?.finish()
    }

    companion object {
        fun newInstance(phoneNumber: String?): ContactEditFragment {
            return ContactEditFragment().apply {
                arguments = Bundle().apply {
                    // A null number leaves the bundle empty. Otherwise the number is wrapped in
                    // Args under the same key string the activity reads from its intent.
                    phoneNumber?.let { putParcelable("EXTRA_CONTACT_PHONE_NUMBER", Args(it)) }
                }
            }
        }
    }
}
