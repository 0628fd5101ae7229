package unnamed

/**
 * The server's answer for one proposal of a create or update batch, under the name the proposal
 * API gives it.
 */
typealias ProposalSyncResult = ProposalRemoteResponseDTO
