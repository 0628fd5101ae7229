package unnamed

import com.tormetia.leader.R

/**
 * Hands the action-mode menu ids to the bulk actions of a SelectionActionsListener; archive and
 * delete are left to the adapters, which handle them in canSelect.
 */
class SelectionActionsMenuHandler(
    private val adapter: AbstractToolbarAdapter<*, *, *>,
    private val viewModel: SelectionActionsListener
) : IdFilter {

    override fun accepts(id: Int): Boolean {
        when (id) {
            R.id.id_select_all -> {
                if (!adapter.isAllItemsSelected()) {
                    adapter.selectAll(true)
                } else {
                    adapter.invertSelection()
                }
            }
            R.id.id_do_not_show_in_app -> viewModel.onSelectedPin(getSelectedItems())
            R.id.id_message -> viewModel.onSelectedMove(getSelectedItems())
            R.id.id_email -> viewModel.onSelectedMark(getSelectedItems())
            R.id.id_send_business_card -> viewModel.onSelectedArchive(getSelectedItems())
            R.id.id_move_to -> viewModel.onSelectedMoveOrCopy(getSelectedItems(), isMove = true)
            R.id.id_assign_to -> viewModel.onSelectedMoveOrCopy(getSelectedItems(), isMove = false)
            else -> return false
        }
        return true
    }

    private fun getSelectedItems(): List<Receiver> = adapter.flippedItems.map { it as Receiver }
}
