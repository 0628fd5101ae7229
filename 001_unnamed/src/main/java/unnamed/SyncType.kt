package unnamed

/**
 * The kinds of server updates, each fetched with its own update token.
 */
enum class SyncType {
    CONTACTS,
    TASKS,
    NOTES,
    TAGS,
    TAG_LINKS,
    BOARD_COLUMNS,
    BOARD_ITEMS,
    NOTIFICATIONS,
    PRICE_PROPOSALS,
    PRICE_PROPOSAL_SETTINGS,
    FILES,
    CUSTOM_FIELDS,
    CUSTOM_FIELD_VALUES,
    PROFORMA_INVOICES;

    companion object {
        /**
         * The order of a workspace sync: the types of one group run together, and a group starts
         * once the one before it is done, so items come after the things they point at.
         */
        val groups: List<List<SyncType>> = listOf(
            listOf(CONTACTS, TAGS, BOARD_COLUMNS, CUSTOM_FIELDS, PRICE_PROPOSAL_SETTINGS),
            listOf(TASKS, NOTES, TAG_LINKS, BOARD_ITEMS, CUSTOM_FIELD_VALUES, FILES, PRICE_PROPOSALS),
            listOf(PROFORMA_INVOICES, NOTIFICATIONS)
        )
    }
}
