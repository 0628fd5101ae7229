package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Uploads the logo of a workspace's proposal settings when it is still a local file, and gives the
 * settings back with the logo's uploaded url.
 */
interface ProposalLogoSyncer {
    fun syncLogo(proposalSetting: PriceProposalSettings): Single<PriceProposalSettings>
}
