/*
 * Fragment that previews a PDF driven by its view model. The photoUri observer loads the document
 * into pdfView, fading out a visible viewer first, and the viewer fades back in once loading
 * reports a page count. The errorMessage observer sets the title text, and button clicks forward
 * to view model actions. The navigation callback is attached in onStart and cleared in onStop.
 * finishRequested separates a finish triggered by closeEvent from other finishes, and onStop calls
 * dismiss only for the latter.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class PreviewPriceProposalFragment : BaseViewModelFragment<PhotoPickerContract>(), PageChangeListener,
    PageCountCallback, ErrorCallback, PageErrorListener {

    override val layoutId: Int
        get() = R.layout.fragment_preview_price_proposal

    private val binding: FragmentPreviewPriceProposalBinding by viewBinding(FragmentPreviewPriceProposalBinding::bind)

    /**
     * Holds the last page the viewer reported and is passed as defaultPage, so a reload reopens
     * the same page.
     */
    private var currentPage: Int = 0
    /**
     * Only onCloseRequested sets this to true, and onStop reads it.
     */
    private var finishRequested: Boolean = false

    lateinit var navigation: ProposalActionListener2
    var parentHolder: EditPriceProposalPresenter.Arguments? = null
    lateinit var editPriceProposalState: ProposalPdfState

    private fun onCloseRequested() {
        finishRequested = true
        requireActivity().finish()
    }

    private fun showPriceText(text: String) {
        binding.previewTitle.text = text
    }

    private fun showDocument(uri: Uri) {
        // An invisible viewer loads at once. A visible one first fades out and then loads in the
        // animation-end callback.
        if (binding.pdfView.visibility == View.INVISIBLE) {
            loadPdf(uri)
        } else {
            ViewAnimations.fadeOut(binding.pdfView, listener = object : AnimationEndListener {
                override fun onAnimationEnd() = loadPdf(uri)
            })
        }
    }

    private fun onDeclineClicked(unused: View) {
        viewModel.refresh()
    }

    private fun onBackClicked(unused: View) {
        viewModel.close()
    }

    private fun onActionClicked(unused: View) {
        viewModel.openSettings()
    }

    private fun onDismissed() {
        requireActivity().finish()
    }

    private fun onRefreshClicked(unused: View) {
        viewModel.hideLoading()
    }

    override fun onPageError(page: Int, t: Throwable) {
        ErrorLogger.logError(TAG, "Cannot load page $page", t)
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
    }

    override fun onTotalPagesChanged(numberPager: Int) {
        // Pairs with the fade-out in showDocument and only fades in a viewer that is not already
        // fully visible.
        if (binding.pdfView.visibility != View.VISIBLE) {
            ViewAnimations.fadeIn(binding.pdfView)
        }
    }

    private fun loadPdf(uri: Uri) {
        binding.pdfView.fromUri(uri)
            .defaultPage(currentPage)
            .onPageChange(::onPageChanged)
            .enableAnnotationRendering(true)
            .onLoad(::onTotalPagesChanged)
            .onError(::onError)
            .spacing(DEFAULT_SPACING)
            .onPageError(::onPageError)
            .load()
    }

    override fun onBackPressed(): Boolean {
        viewModel.close()
        return true
    }

    /**
     * finishRequested stays false on this path, so the onStop that follows also calls
     * viewModel.dismiss.
     */
    override fun onError(throwable: Throwable) {
        ErrorLogger.logError(TAG, "Cannot load the document", throwable)
        requireContext().applicationContext.showToastResource(R.string.price_proposal_pdf_error)
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The proposal state is written before the view model's state, the same order in which
        // onViewCreated restores them.
        editPriceProposalState.saveState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The callback is set only while the fragment is started, and onStop clears it by passing
        // null.
        viewModel.setCallback(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setCallback(null)
        // This is true for finishes from onError or onDismissed, but not for a finish from
        // onCloseRequested, which sets finishRequested first.
        if (requireActivity().isFinishing && !finishRequested) {
            viewModel.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editPriceProposalState.restoreState(savedInstanceState)
        viewModel.onCreate(savedInstanceState)
        binding.pdfView.setBackgroundColor(Color.WHITE)
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.saveAndFinishButton.setSafeClickListener(::onActionClicked)
        binding.saveAndSendButton.setSafeClickListener(::onDeclineClicked)
        binding.settingsButton.setSafeClickListener(::onRefreshClicked)

        // onDismissed finishes without setting finishRequested, so a saveEvent also leads to
        // dismiss in onStop.
        viewModel.saveEvent.observe(viewLifecycleOwner) { onDismissed() }
        viewModel.closeEvent.observe(viewLifecycleOwner) { onCloseRequested() }
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showPriceText)
        viewModel.photoUri.observe(viewLifecycleOwner, ::showDocument)
        binding.pdfView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pdf_background_color))
    }

    companion object {

        private const val TAG = "PDF"
        private const val DEFAULT_SPACING = 12
    }
}
