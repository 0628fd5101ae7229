/*
 * Builds PdfViewModel arguments from the intent that launched ProformaInvoiceViewActivity.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity

class ProformaInvoiceParamsProvider : ActivityProviders<ProformaInvoiceViewActivity>() {

    /**
     * A missing EXTRA_PROPOSAL_ID gives an empty invoiceId rather than null.
     */
    fun createParams(activity: ProformaInvoiceViewActivity): PdfViewModel.Arguments =
        PdfViewModel.Arguments(
            invoiceId = activity.intent.getStringExtra("EXTRA_PROPOSAL_ID").orEmpty()
        )
}
