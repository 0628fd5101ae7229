/*
 * View contract that shows one board item, possibly null, and progress as current of total.
 */
package unnamed

interface BoardView2 : Task4 {

    fun showBoardItem(boardItemToShow: TagBoardView.BoardItemToShow?)

    fun showProgress(current: Int, total: Int)
}
