package unnamed

/** A tab of the during-call and after-call screens, under the name the tab views give it. */
typealias CallTab = AfterCallTab
