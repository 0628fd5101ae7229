package unnamed

/**
 * Holds the tabs shown during a call and the currently selected tab.
 */
data class DuringCallTabState(val tabs: List<CallTab>, val selectedTab: CallTab)
