/*
 * Contract for types exposing an order sync status holder.
 */
package unnamed

interface TrackingSource {
  val stateHolder: OrderSyncStatus
}
