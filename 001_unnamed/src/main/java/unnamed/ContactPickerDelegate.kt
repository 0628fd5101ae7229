/*
 * Binds checkable device contacts in a picker list and keeps three things in step: each item's
 * checked flag, its selection icon and the view model. onBind hands each row to bindItem, which
 * loads the avatar and name and syncs the icon's selected state. bindItem then wires one toggle
 * closure to both a click on the icon and a long press on the row. The closure flips the item's
 * flag and calls the matching view model method.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.call.databinding.ListItemContactPickerBinding
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactPickerDelegate(private val viewModel: DeviceContactsView) : BindingListAdapter<CheckedContact>() {

    override val layoutId: Int
        get() = R.layout.list_item_contact_picker

    override val bindingFactory: (View) -> ViewBinding
        get() = ListItemContactPickerBinding::bind

    override fun onBind(
        position: Int,
        item: CheckedContact,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding<ListItemContactPickerBinding> { bindItem(item, this@ContactPickerDelegate, this) }
    }

    private fun bindItem(item: CheckedContact, delegate: ContactPickerDelegate, binding: ListItemContactPickerBinding) {
        val contact = item.simpleDeviceContact

        binding.imAvatar.loadAvatar(contact.avatar)
        binding.tvName.text = contact.name

        val selectedView = binding.imSelected

        delegate.setSelectedState(selectedView, item.isChecked)

        val function = toggleAction(item, delegate, contact, binding)
        binding.imSelected.setOnClickListener {
            function.invoke()
        }

        binding.setRootLongClick { function.invoke(); true }
    }

    /**
     * Writes isSelected only when it differs from the checked flag, so a recycled view that is
     * already in the right state is left untouched.
     */
    fun setSelectedState(view: View, isChecked: Boolean) {
        if (isChecked && !view.isSelected) {
            view.isSelected = true
        } else if (!isChecked && view.isSelected) {
            view.isSelected = false
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return (items[position] is CheckedContact)
    }

    // Toggles the checked state and reports the change to the view model
    fun toggleAction(item: CheckedContact, delegate: ContactPickerDelegate, contact: SimpleDeviceContact, binding: ListItemContactPickerBinding): Function0<Unit> =
        { ->
            item.isChecked = !item.isChecked
            if (item.isChecked) {
                // The flag is flipped before this check. An item that was unchecked therefore
                // reports a selection, and one that was checked reports a deselection.
                delegate.viewModel.onContactSelected(contact)
            } else {
                delegate.viewModel.onContactDeselected(contact)
            }
            binding.imSelected.isSelected = item.isChecked

            Unit
        }
}
