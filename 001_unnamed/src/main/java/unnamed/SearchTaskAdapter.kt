/*
 * Renders task search results in a list adapter. It claims the positions that hold a Task2, binds
 * the due date, title and indicator icons through ItemSearchTaskBinding, and forwards taps on a
 * row to openListener.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SearchTaskAdapter(val openListener: SearchItemListener) : BindingListAdapter<SearchItem.Task2>() {

    override val layoutId:Int = R.layout.item_search_task

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is SearchItem.Task2

    override val bindingFactory: (View) -> ViewBinding = ItemSearchTaskBinding::bind

    override fun onBind(position: Int, item: SearchItem.Task2, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemSearchTaskBinding> { bindItem(item, this) }

    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row through the overload without
     * payloads.
     */
    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder, items: List<SearchItem.Task2>, position: Int, payloads: List<Any?>) = onBindViewHolder(holder, items, position)

    private fun bindItem(item: SearchItem.Task2, binding: ItemSearchTaskBinding) {
        binding.dueDate.text = item.dueDate
        binding.title.text = item.title
        binding.dueDateIcon.setVisible(item.dueDate.isNotEmpty())
        binding.dueDate.setVisible(item.dueDate.isNotEmpty())
        // The reminder container appears only alongside a due date, while the icon itself follows
        // isReminderExist alone.
        binding.reminderContainer.setVisible(item.dueDate.isNotEmpty() && item.isReminderExist)
        binding.reminderIcon.setVisible(item.isReminderExist)
        // Shown when a note exists and there is either a due date or a reminder. A note on a task
        // with neither hides the container, while noteIcon stays visible.
        binding.noteIndicatorContainer.setVisible(item.isNoteExist && !(item.dueDate.isEmpty()
                && !item.isReminderExist))
        binding.noteIcon.setVisible(item.isNoteExist)
        binding.recurringIcon.visibility = if (item.isRecurringExist) View.VISIBLE else View.GONE
        binding.recurringDivider.visibility = if (item.isRecurringExist) View.VISIBLE else View.GONE

        binding.root.setSafeClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SearchItem.Task2, view: View) {
        openListener.onItemSelected(item)
    }

}
