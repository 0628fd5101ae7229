/*
 * Shows a proforma invoice PDF: each url value from the presenter is passed back to it to load
 * into the PDF view, and the back button triggers the activity's back press. The binding is
 * created from requireView(), so it is usable only while the fragment's view exists.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.call.databinding.FragmentViewProformaInvoiceBinding
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class ProformaInvoiceFragment : BaseViewModelFragment<PdfPresenter>() {

    private val binding by viewBinding(
        { fragment: Fragment -> FragmentViewProformaInvoiceBinding.bind(fragment.requireView()) },
        RootViewUtils.getNoOpHandler()
    )

    override val layoutId: Int = R.layout.fragment_view_proforma_invoice

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackground()
        observeUrl()
        setupBackButton()
    }

    override fun onDestroyView() {
        // Removes the url observers registered in observeUrl before the base class tears the view
        // down.
        viewModel.url.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    private fun showPdf(url: String) {
        viewModel.loadPdf(
            view = binding.pdfView,
            url = url
        )
    }

    private fun setupBackground() {
        binding.pdfView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.pdf_background_color
            )
        )
    }

    private fun setupBackButton() {
        binding.backButton.setSafeClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun observeUrl() {
        // Tied to the view lifecycle, so a recreated view registers a new observer, LiveData
        // redelivers the latest URL and the PDF loads again.
        viewModel.url.observe(viewLifecycleOwner) { url ->
            showPdf(url)
        }
    }
}
