/*
 * Binds phone-number rows of the contact edit list, giving the base item adapter a phone keyboard,
 * a hint, a 100-character limit and a spinner of phone types. onBind lets the base class do its
 * shared binding first, then applies visibility, enabled state, validation error and clear-button
 * state for the row. Spinner positions and PhoneType2 ordinals are used interchangeably in both
 * directions.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.content.Context
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ai.sync.call.databinding.ItemEditPhoneBinding
import com.tormetia.leader.R

class EditPhoneAdapter(
    viewModel: ContactEditContract,
) : BindableItemAdapter<ContactEditContract.ContactItem.PhoneItem>(viewModel) {

    override fun getInputType(): Int = InputType.TYPE_CLASS_PHONE
    override fun getHintRes(): Int = R.string.phone
    override val maxLength: Int = 100

    /**
     * Matches by item class alone, so every PhoneItem in the list is handled here.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactEditContract.ContactItem.PhoneItem
    }

    override fun onBind(
        position: Int,
        item: ContactEditContract.ContactItem.PhoneItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        super.onBind(position, item, viewHolder)
        // The holder's binding must be an ItemEditPhoneBinding, otherwise the cast throws
        // ClassCastException.
        bindPhoneItem(item, viewHolder.binding as ItemEditPhoneBinding)
    }

    override fun getOptions(context: Context): List<String> {
        // Option order follows PhoneType2.values(), so a spinner position equals the enum ordinal.
        // getSelectedIndex and onOptionSelected depend on this match.
        return PhoneType2.values().map { getPhoneTypeLabel(it) }.map { it.resolveString(context) }
    }

    /**
     * As a when expression over the enum it must cover every PhoneType2 constant, so adding a
     * constant fails compilation until a label is given here.
     */
    fun getPhoneTypeLabel(phone: PhoneType2): Int {
        return when (phone) {
            PhoneType2.MOBILE -> R.string.mobile
            PhoneType2.LAND_LINE -> R.string.land_line
            PhoneType2.FAX -> R.string.fax
        }
    }

    override fun getSelectedIndex(item: ContactEditContract.ContactItem.PhoneItem): Int {
        return item.phoneType.ordinal
    }

    override fun onOptionSelected(position: Int, item: ContactEditContract.ContactItem.PhoneItem) {
        // A position outside PhoneType2.values() throws ArrayIndexOutOfBoundsException.
        item.phoneType = PhoneType2.values()[position]
    }

    companion object {
        private fun bindPhoneItem(phone: ContactEditContract.ContactItem.PhoneItem, b: ItemEditPhoneBinding) {
            // Every property is set on each bind, both branches included, so a reused view holder
            // keeps nothing from the item it showed before.
            b.editDataField.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            b.editDataField.isVisible = phone.isVisible
            b.viewTypeSpinner.isVisible = phone.isVisible

            b.editDataField.isEnabled = phone.isEnabled
            b.editDataField.setTextColor(ContextCompat.getColor(
                b.root.context,
                if (phone.isEnabled) R.color.edit_phone_enabled else R.color.edit_phone_disabled
            ))

            // Assigning null clears any error left by an earlier bind.
            b.editDataField.error = when {
                phone.showValidationError -> b.root.context.getString(R.string.empty_number_validation_error)
                else -> null
            }

            // Hidden but still taking space when there is nothing to clear
            b.clearDataButton.visibility =
                if (phone.data.isEmpty() || !phone.isEnabled) View.INVISIBLE else View.VISIBLE
        }
    }
}
