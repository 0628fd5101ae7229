/*
 * Specializes the price proposal editing screen for creating a new proposal, replacing the cancel
 * confirmation and handling the result that comes back from the proposal PDF screen. Every path
 * that acts ends by finishing the host activity, after closing the view model, sharing the PDF, or
 * showing a saved message.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

class CreatePriceProposalFragment : EditPriceProposalFragment() {

    /**
     * Cancel only dismisses the dialog and leaves the screen open; Yes closes the view model
     * before finishing the activity.
     */
    override fun showCancelDialog() {
        val cancelDialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.MaterialAlertDialog
        ).setTitle(R.string.price_proposal_cancel_dialog_title)
            .setMessage(R.string.price_proposal_cancel_dialog_body)
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .setPositiveButton(R.string.yes) { _, _ ->
                viewModel.close()
                requireActivity().finish()
            }
            .create()

        cancelDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // result of the proposal PDF screen
            111 -> {
                // For request 111, any result other than RESULT_OK is ignored and the screen stays
                // open.
                if (resultCode == Activity.RESULT_OK) {
                    val pdfUri = data?.getParcelableExtra<Uri>("key-pdf-uri")

                    // A missing intent or a missing flag both count as not sending.
                    val send = data?.getBooleanExtra("key-send-pdf", false) ?: false
                    val id = data?.getStringExtra("key-proposal-id")
                    // Sharing needs all three values; if any is missing, the proposal is treated
                    // as saved and a toast is shown instead.
                    if (pdfUri != null && send && id != null) {
                        // Navigation is attached first, so the view model holds it when
                        // sharePdf runs.
                        viewModel.attachNavigation(navigation)
                        viewModel.sharePdf(pdfUri, id)
                        requireActivity().finish()
                    } else {
                        requireContext().showToastResource(R.string.price_proposal_saved)
                        requireActivity().finish()
                    }
                }
            }
            else -> {
                // Any other request code goes to the parent fragment's handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override val screenName: String
        get() = "CreatePriceProposalFragment"
}
