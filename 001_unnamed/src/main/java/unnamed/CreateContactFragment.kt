/*
 * Shows the create-contact form as a RecyclerView list of items supplied by the view model and
 * rendered through the delegating adapter. Form state and saving live in editBaseViewModel, while
 * validation, errors and the phone-number result come from viewModel. The activity finishes on the
 * close signal, on a confirmed or unneeded discard, or after a phone-number emission opens the
 * resulting contact. editBaseViewModel and activityNavigation are lateinit and must be assigned
 * before onResume or onViewCreated runs.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R

class CreateContactFragment : BaseViewModelFragment<ContactEditContract>() {

    override val layoutId = R.layout.fragment_create_contact

    private val binding by viewBinding(FragmentCreateContactBinding::fromView)

    lateinit var editBaseViewModel: ContactFormState

    lateinit var adapter: DelegatingDiffAdapter
    lateinit var activityNavigation: ContactActionRouter2

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so onDiscard is called again each time the
        // fragment returns to the foreground.
        editBaseViewModel.onDiscard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactsList.layoutManager = LinearLayoutManager(activity)
        binding.contactsList.adapter = adapter
        // Every view type gets a recycled-pool limit of 0, so rows are never reused from the pool.
        // With a cache of 80, up to 80 off-screen rows keep their own views instead of being
        // rebound.
        binding.contactsList.setItemViewCacheSize(80)
        adapter.getAllPositions().forEach { binding.contactsList.recycledViewPool.setMaxRecycledViews(it, 0) }
        viewModel.items.observe(viewLifecycleOwner, ::updateList)
        viewModel.closeSignal.observe(viewLifecycleOwner) { requireActivity().finish() }
        // Each emission opens the contact for the emitted value, then closes this screen.
        viewModel.observePhoneNumbers().observe(viewLifecycleOwner) {
            activityNavigation.openContact(it)
            requireActivity().finish()
        }

        binding.addButton.setOnClickListener { onSaveClick(it) }
        binding.avatarImage.setOnClickListener { onCancelClick(it) }
    }

    private fun updateList(items: List<Any>) {
        // The update is posted so it runs after the list's current layout pass, not during it.
        binding.contactsList.post { adapter.updateData(items) }
    }

    /**
     * If the form is not in edit mode and has no phone numbers, the activity finishes at once.
     * Otherwise a dialog asks first, and only its positive button finishes.
     */
    private fun onCancelClick(v: View) {
        if (!(editBaseViewModel.isEditMode || viewModel.hasPhoneNumbers())) {
            requireActivity().finish()
            return
        }
        AlertDialog
                .Builder(requireActivity())
                .setTitle(R.string.discard_data)
                .setMessage(R.string.discard_data_question)
                .setNegativeButton(R.string.cancel_action) { _, _ -> }
                .setPositiveButton(R.string.discard) { _, _ -> requireActivity().finish() }
                .show()
    }

    private fun onSaveClick(v: View) {
        // a new contact needs a phone or an email; a job title (the form's own check) is optional
        val valid = viewModel.validate()
        // On failure, errors are switched on in both view models and a toast is shown. Nothing is
        // saved.
        if (!valid) {
            viewModel.showErrors(true)
            editBaseViewModel.setShowError(true)
            requireContext().showToast(getString(R.string.contact_validation_msg))
            return
        }
        editBaseViewModel.save()
    }

    companion object {
        /**
         * The phone number is wrapped in Args under "EXTRA_CONTACT_PHONE_NUMBER" only when it is
         * non-null. With null, the arguments bundle is empty.
         */
        fun newInstance(phoneNumber: String?) = CreateContactFragment().apply {
            arguments = Bundle().apply {
                if (phoneNumber != null) {
                    putParcelable("EXTRA_CONTACT_PHONE_NUMBER", Args(phoneNumber))
                }
            }
        }
    }

}
