/*
 * Immutable record of an order's creation and update times and its sync state.
 */
package unnamed

data class OrderSyncStatusDTO(
    val createdAt: Long,
    val updatedAt: Long,
    val syncStatusCode: Int,
    val isSynced: Boolean
) {

    companion object
}
