package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Completable

/** The proposal-level business details: written into the held settings of the proposal being edited. */
class ProposalBusinessDetailsSaver(private val holder: PriceProposalSettingsHolder) : BusinessDetailsSaver {

    override fun saveBusinessDetails(state: BusinessDetailsPresenter.ViewState): Completable = Completable.fromAction {
        val current = holder.settings ?: SavePriceProposalUseCase.createDefaultSettings()
        holder.settings = current.copy(
            businessDetails = BusinessDetails(
                current.businessDetails?.uuid ?: generateUuid(), state.uri?.toString(), state.name, state.description,
                state.phone, state.fax, state.email, state.address, state.website, state.moreDetails,
            ),
            updatedAt = currentTimeMillis(),
        )
    }
}
