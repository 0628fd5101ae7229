/*
 * Copies thirteen fields of a stored price proposal, unchanged and matched by name, into a
 * PriceProposalSyncUpdateDTO.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.update.PriceProposalSyncUpdateDTO

fun PriceProposalDTO.toSyncUpdate() = PriceProposalSyncUpdateDTO(
    uuid = uuid,
    title = title,
    number = number,
    description = description,
    status = status,
    createdAt = createdAt,
    updatedAt = updatedAt,
    createdBy = createdBy,
    relation = relation,
    client = client,
    notShow = notShow,
    workspaceId = workspaceId,
    pendingAction = pendingAction,
)
