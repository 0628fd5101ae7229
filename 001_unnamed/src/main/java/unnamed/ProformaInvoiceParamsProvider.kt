package unnamed

import ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity

class ProformaInvoiceParamsProvider : ActivityProviders<ProformaInvoiceViewActivity>() {

    override fun createParams(activity: ProformaInvoiceViewActivity): PdfViewModel.PdfArguments =
        PdfViewModel.PdfArguments(
            proposalId = activity.intent.getStringExtra("EXTRA_PROPOSAL_ID").orEmpty()
        )
}
