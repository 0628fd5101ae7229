package unnamed

/**
 * Exposes the OrderSyncStatus held by the implementer.
 */
interface TrackingSource {
  fun getStateHolder(): OrderSyncStatus
}
