/*
 * Bundles optional board actions, where null means that action is not requested.
 */
package unnamed

data class TagBoardActions(
	val changeTagBoardDM: ChangeTagBoardDM? = null,
	val showEmptyScreen: Boolean? = null,
	val addNewColumn: Boolean? = null,
	val boardItemToShow: TagBoardView.BoardItemToShow? = null
)
