package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsData

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Completable

class PriceProposalSettingsUpdater(
    private val holder: PriceProposalSettingsHolder
) : PriceProposalSettingsSaver {

    override fun saveSettings(viewData: PriceProposalSettingsData): Completable = Completable.fromAction {
        with(holder) {
            // Starts from the stored settings, or defaults when none exist, so fields not copied
            // from the view data keep their previous values.
            holder.settings = (settings ?: SavePriceProposalUseCase.createDefaultSettings()).copy(
                startPriceProposalNumber = viewData.startPriceProposalNumber,
                validity = viewData.proposalValidity,
                currency = viewData.currency.currencyCode,
                includeTax = viewData.includeTax,
                includeTotalPrice = viewData.includeTotalPrice,
                taxRate = viewData.taxRate,
                footerText = viewData.footerText.orEmpty(),
                customerDetails = viewData.customerDetails.toContactDetails()
            )
        }
    }
}
