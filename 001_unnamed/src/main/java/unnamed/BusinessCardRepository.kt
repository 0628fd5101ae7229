/*
 * Declares one fetch returning a Single of Maybe2 wrapping PriceProposalSettings.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface BusinessCardRepository {
    fun fetchCards(): Single<Maybe2<PriceProposalSettings>>
}
