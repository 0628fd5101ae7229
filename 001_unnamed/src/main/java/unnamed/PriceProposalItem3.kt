package unnamed

/**
 * A proposal line as sent to and read from the server, under the name the proposal DTOs give it.
 */
typealias PriceProposalItem3 = PriceProposalItemDC
