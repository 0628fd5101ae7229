package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import android.os.Bundle
import io.reactivex.rxjava3.core.Single

/** The proposal-level settings screen's loader: the held settings, or defaults when none are held. */
class ProposalSettingsLoader(
    private val holder: PriceProposalSettingsHolder
) : SavedStateLoader {

    override fun loadState(savedInstanceState: Bundle?): Single<PriceProposalSettings> =
        Single.fromCallable { holder.settings ?: SavePriceProposalUseCase.createDefaultSettings() }
}
