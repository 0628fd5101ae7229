package unnamed

/** The tabs shown during a call, in order, and the one that is selected. */
data class TabResult(val tabs: List<TabType>, val selectedTab: TabType)
