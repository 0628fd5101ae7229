package unnamed

/**
 * The task list's current sort, as the sort menu marks it.
 */
data class SortOptionItem(val contentType: ContentType)
