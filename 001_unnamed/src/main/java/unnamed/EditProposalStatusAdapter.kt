/*
 * Adapts proposal status items into rows whose label opens a popup of the item's allowed statuses.
 * Picking an option sets the label and sends the matching status back to the view model, so the
 * adapter and its view holders share that one view model. The bind call that receives payloads
 * also subscribes to the view model's loading flag and toggles the attention message from it.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class EditProposalStatusAdapter(private val viewModel: PriceProposalContract) :
    ObservableRecyclerAdapter<CommentItems.Status>() {

    override val layoutId: Int = R.layout.item_edit_proposal_status

    override val bindingFactory: (View) -> ViewBinding =
        ItemEditProposalStatusBinding::bind

    /**
     * The bound layout view is cast to the concrete binding, so the layout and the binding factory
     * must match.
     */
    override fun createViewHolder(parent: View): BindingViewHolder {
        return ViewHolder(
            bindingFactory(parent) as ItemEditProposalStatusBinding,
            viewModel,
            ::onCreated
        )
    }

    override fun onBind(
        position: Int,
        item: CommentItems.Status,
        viewHolder: BindingViewHolder
    ) {
        super.onBind(position, item, viewHolder)
        (viewHolder as ViewHolder).bind(item)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is CommentItems.Status

    /**
     * Unlike the plain bind, this one also starts observing loading, so a new observer is attached
     * each time this path runs.
     */
    override fun onBind(position: Int, item: CommentItems.Status, viewHolder: BindingViewHolder, payloads: List<Any>) {
        super.onBind(position, item, viewHolder)
        (viewHolder as ViewHolder).bind(item)
        viewModel.observeIsLoading().observe { isLoading ->
            updateVisibility(viewHolder, isLoading)
        }
    }

    private fun updateVisibility(holder: ViewHolder, isLoading: Boolean) {
        // The container is shown while loading and removed from layout otherwise.
        holder.actionsContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    class ViewHolder(
        override val binding: ItemEditProposalStatusBinding,
        private val viewModel: PriceProposalContract,
        onCreated: (ViewBinding) -> Unit
    ) :
        BindingViewHolder(binding, onCreated) {

        private val context = binding.root.context
        private val anchorView = binding.statusDropdown
        private val valueView = binding.statusLabel
        val actionsContainer = binding.attentionMessage

        fun bind(data: CommentItems.Status) {
            // An empty status list leaves the label inert by clearing any listener left from an
            // earlier bound item.
            if (data.statuses.isNotEmpty()) {
                anchorView.setOnClickListener { openPopup(data, it) }
            } else {
                anchorView.setOnClickListener(null)
            }
            valueView.text = ProposalStatusLabels.toLabel(context, data.status)
        }

        fun <T> showPopup(
            context: Context,
            options: List<T>,
            anchorView: View,
            onItemClick: (T) -> Unit
        ) {
            val listPopupWindow = ListPopupWindow(context)
            listPopupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_popup
                )
            )

            val adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options)
            // Popup width in pixels, used both for the window and for the RTL offset below.
            val width = 600

            // In right-to-left layouts the popup is shifted by how much wider the anchor is than
            // the popup; an 800-wide anchor gives 800 - 600 = 200, while a 500-wide anchor gives
            // 0.
            val horizontalOffset = if (anchorView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                val width1 = anchorView.width
                if (width1 > width) {
                    width1 - width
                } else {
                    0
                }
            } else {
                0
            }

            listPopupWindow.apply {
                setModal(true)
                inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED
                setAdapter(adapter)
                // The clicked position indexes straight into the options list given to the
                // adapter, so both keep the same order.
                setOnItemClickListener { _, _, position, _ ->
                    onItemClick(options[position])
                    listPopupWindow.dismiss()
                }
                setAnchorView(anchorView)
                setWidth(width)
                setHorizontalOffset(horizontalOffset)
                setDropDownGravity(Gravity.START)
            }
            listPopupWindow.show()
        }

        private fun openPopup(data: CommentItems.Status, view: View) {
            val options = data.statuses.map { ProposalStatusLabels.toLabel(context, it) }
            // Options are display labels, so the selection handler gets a label string rather than
            // a status value.
            showPopup(context, options, anchorView, ::applySelection)
        }

        private fun applySelection(option: String) {
            valueView.text = option
            // The label is mapped back to a status, which relies on the label-to-status mapping
            // reversing the status-to-label one.
            viewModel.updateStatus(ProposalStatusLabels.toStatus(context, option))
        }
    }
}
