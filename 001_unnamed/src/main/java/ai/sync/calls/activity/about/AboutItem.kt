/*
 * Item kinds for the about list; only VersionItem carries data, its version string.
 */
package ai.sync.calls.activity.about

sealed class AboutItem {

  object HeaderItem : AboutItem()

  object DividerItem : AboutItem()

  object SpacerItem : AboutItem()

  object LinkItem : AboutItem()

  class VersionItem(val version: String) : AboutItem()
}
