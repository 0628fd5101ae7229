/*
 * Holds the list of after-call tabs together with the currently selected tab.
 */
package unnamed

data class AfterCallTabState(val tabs: List<AfterCallTab>, val selectedTab: AfterCallTab)
