package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettings
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Completable

class PriceProposalSettingsUpdater(
    private val holder: PriceProposalSettingsHolder
) : PriceProposalSettingsSaver {

    override fun saveSettings(viewData: PriceProposalSettings): Completable = Completable.fromAction {
        with(holder) {
            // Starts from the stored settings, or defaults when none exist, so fields not copied
            // from the view data keep their previous values.
            holder.settings = (settings ?: SavePriceProposalUseCase.createDefaultSettings()).copy(
                numberStart = viewData.numberStart,
                numberLength = viewData.numberLength,
                currencyCode = viewData.currency.currencyCode,
                useSuffix = viewData.useSuffix,
                taxRate = viewData.taxRate,
                suffix = viewData.prefix.orEmpty(),
                useSeparator = viewData.useSeparator,
                contactDetails = viewData.contacts.toContactDetails()
            )
        }
    }
}
