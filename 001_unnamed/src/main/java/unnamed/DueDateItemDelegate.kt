/*
 * Renders Choice entries of a due-date list. The delegate claims list positions that hold a
 * Choice, binds them through ListItemDueDateBinding, and forwards taps to the ItemClickListener.
 * Styling depends on the Choice subtype: not selected, selected or action, each with its own text
 * colour and background.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class DueDateItemDelegate(private val listener: ItemClickListener) : BindingListAdapter<Choice>() {

    override val layoutId: Int = R.layout.list_item_due_date

    override val bindingFactory: (View) -> ViewBinding = ListItemDueDateBinding::bind

    override fun onBind(position: Int, item: Choice, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ListItemDueDateBinding> {
            bindItemView(item, this@DueDateItemDelegate)
        }
    }

    /**
     * Only the runtime type of the entry decides, so this returns false for any position holding
     * something other than a Choice.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Choice
    }

    companion object {

        private fun ListItemDueDateBinding.bindItemView(item: Choice, delegate: DueDateItemDelegate) {
            itemText.text = item.text

            // The click lambda captures this item, so every bind of a recycled view replaces the
            // handler with one for the item now shown.
            root.setSafeClickListener {
                delegate.listener.onItemClick(item)
            }

            // Each branch sets both the text colour and the background, so a recycled view does
            // not keep the styling of the item it showed before.
            when (item) {
                is Choice.NotSelected -> {
                    itemText.setTextColor(ContextCompat.getColor(context, R.color.gray_label))
                    root.setBackgroundResource(R.drawable.bg_item_not_selected)
                }

                is Choice.Selected -> {
                    itemText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    root.setBackgroundResource(R.drawable.bg_item_selected)
                }

                is Choice.Action -> {
                    itemText.setTextColor(ContextCompat.getColor(context, R.color.main))
                    root.setBackgroundResource(R.drawable.bg_item_action)
                }
            }
        }
    }
}
