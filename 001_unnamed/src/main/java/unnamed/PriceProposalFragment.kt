/*
 * Shows a price proposal PDF under a toolbar and forwards user actions to its view model.
 * onViewCreated subscribes to the view model's title, URI, footer and event streams. Each new URI
 * reloads the document at the last page seen, and a load failure logs the error, shows a toast and
 * closes the activity. The navigation listener is handed to the view model only between onStart
 * and onStop, and the options menu's enabled state follows the view model's processing flag.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.AppLogger
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

class PriceProposalFragment :
    BaseViewModelFragment<PriceProposalView>(),
    PageChangeListener,
    PageCountCallback,
    ErrorCallback,
    PageErrorListener      {

    var viewModelFactory: PriceProposalSharePresenter.Arguments? = null

    override val layoutId: Int = R.layout.fragment_view_price_proposal

    private val binding by viewBinding(FragmentViewPriceProposalBinding::bind)

    /**
     * onPageChanged updates this value and loadPdf uses it as the starting page, so a reload for a
     * new URI reopens where the user was.
     */
    private var currentPage: Int = 0

    /**
     * Must be assigned before onStart runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigation: PriceProposalNavigation

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pdfView.setBackgroundColor(Color.WHITE)
        setupToolbar(binding.toolbar, R.string.price_proposal)
        binding.sendBtn.setSafeClickListener { this.onPrimaryButtonClick(it) }
        // Replaces the white background set above with the PDF background color resource.
        binding.pdfView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pdf_background_color))

        // The router (delete request) and navigator carry Unit events. Only their arrival matters, so the
        // handlers ignore the value.
        viewModel.getTitle().observe(viewLifecycleOwner, this::bindTitle)
        viewModel.getRouter().observe(viewLifecycleOwner, this::onDeleteRequested)
        viewModel.getNavigator().observe(viewLifecycleOwner, this::onFinishRequested)
        viewModel.getPhotoUri().observe(viewLifecycleOwner, this::onPdfUriChanged)
        viewModel.getSettingsState().observe(viewLifecycleOwner, this::bindFooter)
    }


    private fun bindTitle(title: String) {
        binding.toolbar.title = title
    }

    fun loadPdf(uri: Uri) {
        binding.pdfView.fromUri(uri)
            .defaultPage(currentPage)
            .onPageChange(::onPageChanged)
            .enableAnnotationRendering(true)
            .onLoad(::onTotalPagesChanged)
            .onError(::onError)
            .spacing(12)
            .onPageError(::onPageError)
            .load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 12112) {
            if (resultCode == Activity.RESULT_OK) {
                val uri: Uri? = data?.getParcelableExtra("key-pdf-uri")
                val proposalId: String? = data?.getStringExtra("key-proposal-id")
                viewModel.setListener(navigation)
                // Either extra may be null, and both are passed on as they are. The listener is
                // set again here so the view model has navigation for this call, independent of
                // onStart.
                viewModel.openProposal(uri, proposalId)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onPrimaryButtonClick(view: View) {
        viewModel.showDialog()
    }

    override fun onPageChanged(page: Int, totalPages: Int) {
        currentPage = page
    }

    private fun onPdfUriChanged(uri: Uri) {
        loadPdf(uri)
    }

    override fun onStart() {
        super.onStart()
        viewModel.setListener(navigation)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so the view model does not hold navigation while the screen is
        // stopped.
        viewModel.setListener(null)
    }

    private fun bindFooter(user: CreatedByInfo?) {
        if (user != null) binding.createdByFooterView.bindCreatedBy(user)
        // A null user hides the footer without binding it.
        binding.createdByFooterView.setVisible(user != null)
    }

    override fun onPageError(page: Int, t: Throwable) {
        AppLogger.instance.logError("PDF", "Cannot load page $page", t)
    }

    override fun onTotalPagesChanged(totalPages: Int) {
        // The fade-in runs only while the view is not yet visible, so later loads skip the
        // animation.
        if (binding.pdfView.visibility != View.VISIBLE) {
            fadeIn(binding.pdfView)
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.onBackPressed()
    }

    override fun onError(t: Throwable) {
        AppLogger.instance.logError("PDF", "Cannot load the document", t)
        // Uses the application context so the toast is not tied to the activity, which is finished
        // right after.
        requireContext().applicationContext.showToastResource(R.string.price_proposal_pdf_error)
        requireActivity().finish()
    }

    override fun onBackPressed(): Boolean {
        viewModel.refresh()
        // Returning true marks the back press as handled here, after asking the view model to
        // refresh.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_duplicate -> viewModel.showProgress()
            R.id.action_edit -> viewModel.showPermission()
            R.id.action_delete -> viewModel.dismiss()
            R.id.action_settings -> viewModel.hideProgress()
        }
        // Every branch falls through to super, so the returned value comes from super and does not
        // depend on which item was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.view_price_proposal, menu)
        menu.setMenuIcons(arrayOf(R.drawable.ic_pencil, R.drawable.ic_copy_content, R.drawable.ic_trash))
        menu.tintMenuItem(
            requireContext(),
            R.id.action_settings,
            R.color.leader_proposal_toolbar_icon_color
        )
        // onCreateOptionsMenu can run more than once for the same view. Earlier observers for this
        // owner are removed first, so only the latest menu gets updated.
        viewModel.isProcessing().removeObservers(viewLifecycleOwner)
        viewModel.isProcessing().observe(viewLifecycleOwner) { updateMenuState(menu, it) }
    }

    private fun updateMenuState(menu: Menu, enabled: Boolean) {
        // The settings item is not touched and keeps its state, while the send button follows the
        // same flag.
        menu.findItem(R.id.action_edit).isEnabled = enabled
        menu.findItem(R.id.action_delete).isEnabled = enabled
        menu.findItem(R.id.action_duplicate).isEnabled = enabled
        binding.sendBtn.isEnabled = enabled
    }

    private fun onFinishRequested(ignored: Unit) {
        requireActivity().finish()
    }

    private fun onDeleteRequested(ignored: Unit) {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        // The cancel button does nothing beyond the dialog's own dismissal. Only the delete button
        // reaches onDeleteConfirmed, which calls the view model's onBackPressed.
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle(R.string.price_proposal_delete_dialog_title)
            .setMessage(R.string.price_proposal_cancel_dialog_body)
            .setNegativeButton(R.string.cancel_action, this::onCancelDialogClick)
            .setPositiveButton(R.string.delete_action, this::onDeleteConfirmed)
            .create()
            .show()
    }

    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) = Unit
}
