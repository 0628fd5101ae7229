package unnamed

/**
 * The id changes and the relation type is set to contact, so contactUuid reads the given id.
 */
fun PriceProposal.withContactRelation(contactUuid: String, workspaceId: String): PriceProposal = copy(workspaceId = workspaceId, relation = relation.copy(id = contactUuid, type = PriceProposalRelation.TYPE_CONTACT))

val PriceProposal.contactUuid: String?
    get() = relation.takeIf { it.type == PriceProposalRelation.TYPE_CONTACT }?.id

fun createChannels(isEnabled: Boolean = false): ContactChannels {
    return ContactChannels(
        listOf(
            Label("email", isEnabled),
            Label("fax", isEnabled),
            Label("address", isEnabled),
            Label("phone", isEnabled)
        )
    )
}

/**
 * Examples: "Notes#top" gives "Notes", "#top" gives null, and "Notes" is unchanged.
 */
fun clearAnchors(title: String?): String? {
    // A title that is only an anchor yields nothing
    if (title == null || title.startsWith("#")) return null
    val index = title.indexOf("#")
    if (index < 0) return title

    return title.substring(0, index)
}

fun ContactChannels.isChannelEnabled(name: String): Boolean {
    // Only an explicit true enables. An unknown name gives false.
    return this.labels.any { it.name == name && it.isEnabled == true }
}
