/*
 * Keeps the PDF uri, proposal id and contact id of one price proposal flow, and carries them
 * across instance-state saves through a Bundle. The fields are volatile, so a write made on one
 * thread is visible to readers on others. restoreState with a null Bundle leaves the fields as
 * they are and returns null. With a non-null Bundle, any key that is absent sets its field to
 * null. saveState writes only the values that are not null.
 */
package unnamed

import android.net.Uri
import android.os.Bundle

class PriceProposalState {
    @Volatile
    var pdfUri: Uri? = null

    @Volatile
    var proposalId: String? = null

    @Volatile
    var contactId: String? = null

    fun restoreState(savedInstanceState: Bundle?): Bundle? {
        return savedInstanceState?.also {
            pdfUri = it.getParcelable(KEY_PDF_URI)
            proposalId = it.getString(KEY_PROPOSAL_ID)
            contactId = it.getString(KEY_CONTACT_ID)
        }
    }

    fun saveState(outState: Bundle) {
        pdfUri?.let { outState.putParcelable(KEY_PDF_URI, it) }
        proposalId?.let { outState.putString(KEY_PROPOSAL_ID, it) }
        contactId?.let { outState.putString(KEY_CONTACT_ID, it) }
    }

    fun clear() {
        pdfUri = null
        proposalId = null
        contactId = null
    }

    companion object {
        private const val KEY_PDF_URI = "holder-key-pdf-uri"
        private const val KEY_PROPOSAL_ID = "holder-key-proposal-id"
        private const val KEY_CONTACT_ID = "holder-key-contact-id"
    }
}
