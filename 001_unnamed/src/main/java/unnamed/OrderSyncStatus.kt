package unnamed

/**
 * The order sync state that board and column entities embed; it is OrderSyncStatusDTO.
 */
typealias OrderSyncStatus = OrderSyncStatusDTO
