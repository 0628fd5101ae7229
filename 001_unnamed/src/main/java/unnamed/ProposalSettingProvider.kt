/*
 * Declares an asynchronous lookup that returns price proposal settings for the given settings.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface ProposalSettingProvider {
    fun fetchProposalSetting(proposalSetting: PriceProposalSettings): Single<PriceProposalSettings>
}
