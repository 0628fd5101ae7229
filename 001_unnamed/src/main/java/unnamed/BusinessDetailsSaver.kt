package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter
import io.reactivex.rxjava3.core.Completable

/** Stores the business details the screen shows in the proposal settings it edits. */
fun interface BusinessDetailsSaver {
    fun saveBusinessDetails(state: BusinessDetailsPresenter.ViewState): Completable
}
