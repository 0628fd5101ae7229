package unnamed

/**
 * Kind of a synced entity, named on the wire by [value] (the stream's item_type). Entries stand in
 * the order in which their entities are stored: owners before the items that refer to them.
 */
enum class EntityType(val value: String) {
    ACCOUNT("account"),
    WORKSPACE("workspace"),
    CONTACT("contact"),
    CUSTOM_FIELD("custom_field"),
    CUSTOM_FIELD_VALUE("custom_field_value"),
    BOARD_ORDER("board_order"),
    BOARD_COLUMN("board_column"),
    BOARD_ITEM("board_item"),
    TAG_BOARD_ORDER("tag_board_order"),
    TAG_BOARD_COLUMN("tag_board_column"),
    TAG_BOARD_ITEM("tag_board_item"),
    CALL("call"),
    NOTE("note"),
    TASK("task"),
    FILE("file"),
    PRICE_PROPOSAL_SETTINGS("price_proposal_settings"),
    PRICE_PROPOSAL("price_proposal"),
    PROFORMA_INVOICE("proforma_invoice"),
    NOTIFICATION("notification"),
    UNKNOWN("unknown");

    /** Storing order of this kind: lower goes first. */
    fun order(): Int = ordinal

    companion object {
        /** The kind named [value] on the wire, or null for a name no kind has. */
        fun fromValue(value: String?): EntityType? = entries.firstOrNull { it.value == value }

        fun find(value: String?): EntityType? = fromValue(value)
    }
}
