/*
 * Describes one locally stored price proposal with its sync bookkeeping, and exposes some of its
 * fields under shared interface names so generic code can treat it like other entities.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
import unnamed.NamedValue
import unnamed.RelationLocalDto2
import unnamed.SyncStatus
import unnamed.UuidItem

data class PriceProposalDTO(
        override val uuid: String,
        val title: String?,
        val number: Int?,
        val description: String?,
        val status: String?,
        override val createdAt: Long,
        override val updatedAt: Long,
        val createdBy: String?,
        val relation: RelationLocalDto2,
        val pdfFileUri: String?,
        val pdfLanguage: String?,
        val client: String?,
        val notShow: Boolean,
        val discountType: String?,
        val discountAmount: Float?,
        val workspaceId: String,
        val pendingAction: String?,
) : HasUuidAndType, UuidItem, Labeled, NamedValue {

    /**
     * Computed once when the object is built, from this proposal and its pending action; because
     * it is declared in the body, it is left out of equals, hashCode and toString.
     */
    override val syncStatus =
            SyncStatus.create(
                    this,
                    pendingAction
            )

    override val type: EntityType = EntityType.PRICE_PROPOSAL

    override fun getLabel(): String = workspaceId

    override val value: Float?
        get() = discountAmount

    override val title2: String?
        get() = discountType
}
