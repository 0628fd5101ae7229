package unnamed

/**
 * A contact that can be picked as the receiver of a message, share or bulk action.
 */
interface Receiver {
    val contactUuid: String?
    val workspaceId: String?
    val email: String?
    val displayName: String?
    val phone: String?
    val lastCallSimSubscriptionId: Int?
}
