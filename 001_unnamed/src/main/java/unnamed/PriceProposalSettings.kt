package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings a price proposal is drawn up with: the sender's business details, numbering,
 * validity in days, currency code, tax, footer and which customer details are shown. Stored per
 * workspace and copied into each proposal; synced as PRICE_PROPOSAL_SETTINGS.
 */
@Parcelize
data class PriceProposalSettings(
    override val uuid: String,
    val businessDetails: BusinessDetails?,
    val startPriceProposalNumber: Int,
    val validity: Int,
    val currency: String,
    val includeTax: Boolean,
    val taxRate: Float,
    val footerText: String,
    val includeTotalPrice: Boolean = true,
    val customerDetails: ContactChannels?,
    val createdAt: Long,
    val updatedAt: Long,
    override val syncStatus: SyncStatus,
) : HasUuidAndType, Parcelable {

    override val type: EntityType
        get() = EntityType.PRICE_PROPOSAL_SETTINGS
}
