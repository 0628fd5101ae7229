package unnamed

/** The price proposal being edited and its PDF, kept across recreation: the same state as [PriceProposalState]. */
typealias ProposalPdfState = PriceProposalState
