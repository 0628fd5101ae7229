/*
 * Binds a birthday row in the contact edit list, made of a date text and a clear icon that write
 * straight into the shared BirthdayItem. Tapping the text opens the date picker through the
 * DialogLauncher. The picker callback stores the picked values on the item and shows them, and the
 * clear icon resets them. updateClearIcon runs after each change, so the icon follows whether any
 * text is shown.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class BirthdayItemAdapterDelegate(
    private val fragmentNavigation: DialogLauncher
) : BindingListAdapter<ContactEditContract.ContactItem.BirthdayItem>() {

    /**
     * Picks this delegate for any list entry that is a BirthdayItem, whatever its position.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactEditContract.ContactItem.BirthdayItem
    }

    override val layoutId: Int = R.layout.item_edit_birthday

    override val bindingFactory: (View) -> ViewBinding
        get() = ItemEditBirthdayBinding::bind

    private fun onDateClicked(binding: ItemEditBirthdayBinding, item: ContactEditContract.ContactItem.BirthdayItem, view: View) {
        fragmentNavigation.showDatePicker { y, m, d -> onDatePicked(item, binding, y, m, d) }
        updateClearIcon(binding)
    }

    private fun onDatePicked(item: ContactEditContract.ContactItem.BirthdayItem, binding: ItemEditBirthdayBinding, year: Int, month: Int, dayOfMonth: Int) {
        // store the picked date in the item
        item.day = dayOfMonth
        item.month = month
        item.year = year
        // Marks data as non-empty once a date has been picked.
        item.data = "not empty"
        showDate(binding, year, month, dayOfMonth)
        updateClearIcon(binding)
    }

    private fun onClearClicked(binding: ItemEditBirthdayBinding, item: ContactEditContract.ContactItem.BirthdayItem, view: View) {
        binding.dateText.text = ""
        item.day = 0
        item.month = 0
        item.year = 0
        updateClearIcon(binding)
    }

    private fun bindItem(item: ContactEditContract.ContactItem.BirthdayItem, binding: ItemEditBirthdayBinding) {
        binding.clearIcon.setOnClickListener {
            onClearClicked(binding, item, it)
        }

        binding.dateText.setOnClickListener {
            onDateClicked(binding, item, it)
        }

        // A date shows only when month and day are both non-zero. Year may be 0, so day 5, month
        // 3, year 0 is still formatted.
        if (item.month != 0 && item.day != 0) {
            showDate(binding, item.year, item.month, item.day)
        } else {
            binding.dateText.text = ""
        }
        updateClearIcon(binding)
    }

    private fun updateClearIcon(binding: ItemEditBirthdayBinding) {
        // The icon is visible exactly when the date text is non-empty, so cleared or unset rows
        // hide it.
        binding.clearIcon.setVisible(binding.dateText.text != "")
    }

    private fun showDate(binding: ItemEditBirthdayBinding, year: Int, month: Int, dayOfMonth: Int) {
        binding.dateText.text = CalendarDateFormatter.formatDate(dayOfMonth, month, year)
    }

    override fun onBind(position: Int, item: ContactEditContract.ContactItem.BirthdayItem, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemEditBirthdayBinding> {
            bindItem(item, this)
        }
    }

}
