package unnamed

import android.content.Intent

/**
 * Where the price proposal screen navigates: the proposal, its PDF share, the settings and the editor.
 */
interface PriceProposalNavigation {
    fun openProposal(uuid: String)
    fun sharePdf(intent: Intent)
    fun openSettings()
    fun openEditProposal(uuid: String, contactUuid: String?, duplicate: Boolean)
}
