/*
 * Item with an optional subtitle and a hook to refresh its content.
 */
package unnamed

interface TitledItem {
  val subtitle: String?
  fun onRefresh()
}
