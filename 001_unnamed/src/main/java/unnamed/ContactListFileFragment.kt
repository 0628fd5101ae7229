/*
 * Shows a contact's files in a RecyclerView and sends user actions back to
 * ContactListFileViewModel or on to dialogs. onViewCreated builds the adapter, wires the buttons
 * and observes the view model's state and event streams with the view lifecycle, so bindState and
 * the event handlers run only while the view exists. Adding a file first checks the subscription
 * status, then hands off to filePickerDelegate, which also receives this fragment's view,
 * activity, save-state and destroy callbacks. The view model holds the navigator only between
 * onResume and onPause.
 */
package unnamed

import ai.sync.call.databinding.FragmentContactListFileBinding
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.billing.ui.SubscriptionLimitsActivity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject

class ContactListFileFragment : BaseViewModelFragment<ContactListFileViewModel>(),
    AttachSourceDialog.Listener, RenameFileDialogFragment.Listener {
    companion object

    private val binding by
        FragmentViewBindingDelegate.viewBinding(this, ViewBindingFactory(), RootViewUtils.noOpHandler)

    override val layoutId: Int = R.layout.fragment_contact_list_file


    private class ViewBindingFactory : Function1<Fragment, FragmentContactListFileBinding> {
        override fun invoke(fragment: Fragment): FragmentContactListFileBinding {
            return FragmentContactListFileBinding.bind(fragment.requireView())
        }
    }

    @Inject
    lateinit var adapter: DelegatingDiffAdapter
    @Inject
    lateinit var navigation: FileNavigator
    @Inject
    lateinit var filePickerDelegate: FilePickerDelegate
    @Inject
    lateinit var uploadStatusDelegate: FilesUploadNotifier
    @Inject
    lateinit var subscriptionStateManager: SubscriptionBilling
    @Inject
    lateinit var adapterBuilder: AdapterBuilder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filePickerDelegate.onViewCreated(savedInstanceState)

        // The injected adapter is replaced by one from adapterBuilder; bindState and onDestroyView
        // both use this built instance.
        adapter = adapterBuilder.fileAdapter().build()

        // With splitting off, a touch sequence goes to one child only, so two rows cannot take
        // part in the same gesture.
        binding.filesList.isMotionEventSplittingEnabled = false
        binding.filesList.adapter = adapter

        val viewModelState = viewModel.filesState()

        viewModelState
            .observe(viewLifecycleOwner) { state -> bindState(state) }


        binding.addFileButton.setSafeClickListener(::onAddFileClick)

        binding.emptyAddFileButton.setSafeClickListener(::onEmptyStateButtonClick)

        binding.seeAllButton.setSafeClickListener(::onRetryClick)

        // Each rename request opens the rename dialog through onFileClicked and openFile.
        viewModel.renameFileRequests()
            .observe(viewLifecycleOwner, ::onFileClicked)

        // Each file-size-limit event shows FileSizeDialog through onSubscriptionUnlocked.
        viewModel.fileSizeLimitReached()
            .observe(viewLifecycleOwner, ::onSubscriptionUnlocked)

        viewModel.storageLimitReached()
            .observe(viewLifecycleOwner, ::onStorageAccessGranted)

        // Upload status goes to the notifier, whose refresh callback reloads the file list.
        viewModel.uploadStatus().observe(viewLifecycleOwner) {
            onFileListUpdated(it)
        }
    }

    private fun onEmptyStateButtonClick(view: View) {
        openFilePicker()
    }

    /**
     * The count label shows state.count, not the list size. For example, an empty list hides the
     * count and the add button and shows only the empty-state button.
     */
    private fun bindState(state: ContactListFileViewModel.State) {
        adapter.setItems(state.files)
        binding.filesCount.isVisible = state.files.isNotEmpty()
        binding.filesCount.text = state.count.toString()

        binding.addFileButton.isVisible = state.files.isNotEmpty()
        binding.emptyAddFileButton.isVisible = state.files.isEmpty()

        val isVisible = state.mode != ContactListFileViewModel.Mode.DISABLED
        binding.seeAllButton.isVisible = isVisible
        binding.seeAllDivider.isVisible = isVisible
        // Only SEE_MORE gets the "see all" label; any other visible mode shows "see less".
        binding.seeAllButton.text = when (state.mode) {
            ContactListFileViewModel.Mode.SEE_MORE -> getText(R.string.see_all)
            else -> getText(R.string.see_less)
        }
    }

    private fun onFileListUpdated(status: UploadItemsStatus) {
        uploadStatusDelegate.showUploadStatus(status, ::onRefreshRequested)
    }

    /**
     * The status argument is ignored; every refresh callback reloads files the same way.
     */
    private fun onRefreshRequested(status: UploadItemsStatus) = viewModel.refreshFiles()

    private fun onRetryClick(view: View) = viewModel.toggleSeeAll()

    private fun onAddFileClick(view: View) {
        openFilePicker()
    }

    private fun onFileClicked(file: Attachment) {
        openFile(file)
    }

    private fun onStorageAccessGranted(unit: Unit) {
        StorageLimitDialog.showStorageLimitDialog(requireContext())
    }


    private fun onSubscriptionUnlocked(unit: Unit) {
        FileSizeDialog.showFileSizeDialog(requireContext())
    }

    private fun openFile(file: Attachment) {
        RenameFileDialogFragment.show(this, file)
    }

    /**
     * The rename dialog's result goes to the view model with the new text.
     */
    override fun onFileRenamed(dialog: DialogFragment, file: Attachment, text: String) {
        viewModel.renameFile(file, text)
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    /**
     * The source chosen in AttachSourceDialog is forwarded to the picker delegate.
     */
    override fun onSourceSelected(dialog: DialogFragment, source: MediaSource) {
        filePickerDelegate.onSourceSelected(dialog, source)
    }

    private fun openFilePicker() {
        // CLOSED, PAYMENT_ON_HOLD and LIMITED open the subscription limits screen labelled
        // "Files"; any other status starts the picker for the view model's target.
        when (subscriptionStateManager.status) {
            SubscriptionState.CLOSED,
            SubscriptionState.PAYMENT_ON_HOLD,
            SubscriptionState.LIMITED -> {
                SubscriptionLimitsActivity.show(
                    requireContext(),
                    FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE,
                    "Files",
                )
            }
            else -> filePickerDelegate.pickFile(viewModel.filePickerTarget())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        filePickerDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared with the view; the next onViewCreated builds a fresh one.
        adapter.clear()
        filePickerDelegate.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The navigator is detached while paused so the view model holds none until onResume sets
        // it again.
        viewModel.setNavigation(null)
        uploadStatusDelegate.dismissMessages()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setNavigation(navigation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        filePickerDelegate.onSaveInstanceState(outState)
    }
}
