package unnamed

/**
 * A board row that a multi-selection holds (a contact, a call or a message); the selection's
 * actions read these.
 */
interface SelectableItem3 {
    val uuid: String
    val contactUuid: String
    val displayName: String
    val normalizedPhone: String
    val email: String?
    val itemType: ItemType
    val lastCallSimSubscriptionId: Int?
}
