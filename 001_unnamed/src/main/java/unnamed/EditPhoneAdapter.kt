package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.content.Context
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class EditPhoneAdapter(
    viewModel: ContactEditContract,
) : BindableItemAdapter<ContactEditContract.ContactItem.PhoneItem>(viewModel) {

    override val inputType: Int = InputType.TYPE_CLASS_PHONE
    override val hintRes: Int = R.string.phone
    override val maxLength: Int = 100

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactEditContract.ContactItem.PhoneItem
    }

    override fun onBind(
        position: Int,
        item: ContactEditContract.ContactItem.PhoneItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        // The base bind runs first so the phone-specific state below is applied last.
        super.onBind(position, item, viewHolder)
        viewHolder.bind { binding ->
            bindPhoneItem(item, binding)
        }
    }

    override fun getOptions(context: Context): List<String> {
        // Option order follows PhoneType.values(), so a spinner position equals the enum ordinal.
        // getPhoneTypeIndex and setPhoneType depend on this match.
        return PhoneType.values().map { getPhoneTypeLabel(it) }.map { it.resolveString(context) }
    }

    fun getPhoneTypeLabel(phone: PhoneType): Int {
        return when (phone) {
            PhoneType.MOBILE -> R.string.mobile
            PhoneType.LAND_LINE -> R.string.land_line
            PhoneType.FAX -> R.string.fax
        }
    }

    override fun getPhoneTypeIndex(item: ContactEditContract.ContactItem.PhoneItem): Int {
        // Must match the option positions from getOptions. Reordering PhoneType changes which
        // label a stored ordinal selects.
        return item.phoneType.ordinal
    }

    override fun setPhoneType(position: Int, item: ContactEditContract.ContactItem.PhoneItem) {
        // A position outside PhoneType.values() throws ArrayIndexOutOfBoundsException.
        item.setPhoneType(PhoneType.values()[position])
    }

    companion object {
        private fun bindPhoneItem(phone: ContactEditContract.ContactItem.PhoneItem, b: DataEditBinding) {
            b.editDataField.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            // The field and the type spinner are shown and hidden together.
            b.editDataField.visible = phone.isVisible
            b.viewTypeSpinner.visible = phone.isVisible

            b.editDataField.isEnabled = phone.isEnabled
            b.editDataField.setTextColor(ContextCompat.getColor(
                b.context,
                if (phone.isEnabled) R.color.edit_phone_enabled else R.color.edit_phone_disabled
            ))

            b.editDataField.error = when {
                phone.showValidationError -> b.context.getString(R.string.empty_number_validation_error)
                else -> null
            }

            // Hidden but still taking space when there is nothing to clear
            b.clearDataButton.visibility =
                if (phone.text.isEmpty() || !phone.isEnabled) View.INVISIBLE else View.VISIBLE
        }
    }
}
