/*
 * Holds one locally stored price proposal: its text and status, creation time as a Long, linked
 * relation, PDF location, and draft and hide flags.
 */
package ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model

import unnamed.RelationLocalDto

data class PriceProposalLocalDTO(
    val id: Int,
    val uuid: String?,
    val title: String?,
    val description: String?,
    val status: String?,
    val createdAt: Long,
    val relation: RelationLocalDto,
    val pdfFileUri: String?,
    val client: String?,
    val notShow: Boolean,
    val isDraft: Boolean,
    val pendingAction: String?,
)
