package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsData
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Completable

class PriceProposalSettingsUpdater(
    private val holder: PriceProposalSettingsHolder
) : PriceProposalSettingsSaver {

    override fun saveSettings(settings: PriceProposalSettingsData): Completable = Completable.fromAction {
        // Starts from the stored settings, or defaults when none exist, so fields the screen does
        // not edit (uuid, business details, createdAt) keep their previous values.
        val current = holder.settings ?: SavePriceProposalUseCase.createDefaultSettings()
        holder.settings = current.copy(
            startPriceProposalNumber = settings.startPriceProposalNumber,
            validity = settings.proposalValidity,
            currency = settings.currency.currencyCode,
            includeTax = settings.includeTax,
            includeTotalPrice = settings.includeTotalPrice,
            taxRate = settings.taxRate,
            footerText = settings.footerText.orEmpty(),
            customerDetails = settings.customerDetails.toContactDetails(),
            updatedAt = currentTimeMillis()
        )
    }
}
