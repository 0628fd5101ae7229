package ai.sync.calls.priceproposal.data.local.priceproposal.model

/** The state of a price proposal, stored and sent by its name (the DAO's queries skip DELETED ones). */
enum class PriceProposalStatus {
    DRAFT,
    SENT,
    DELETED;

    companion object {
        /** The status stored as [name], in any case; a proposal with no known status is still a draft. */
        fun fromName(name: String): PriceProposalStatus =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DRAFT

        fun fromString(value: String): PriceProposalStatus = fromName(value)
    }
}
