/*
 * Shows a business address row in an editable business card list. Typing into the field is not
 * possible; a tap asks the view model to pick an address, and the text is refreshed from the view
 * model's address stream.
 */
package unnamed

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.tormetia.leader.R

class BusinessAddressItem(viewModel: BusinessCardViewContract) :
    EditableTextItem<ContactField.Address>(viewModel) {

    override val layoutId: Int
        get() = R.layout.item_business_details_edit_type_wrap
    /**
     * The postal-address variation is combined with the multi-line flag so a long address wraps
     * instead of scrolling on one line.
     */
    override val inputType: Int
        get() = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
    override val titleRes: Int
        get() = R.string.business_card_business_address

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.Address
    }

    override fun onBind(
        position: Int, item: ContactField.Address, viewHolder: BindingViewHolder, payloads: List<Any>
    ) {
        onBind(position, item, viewHolder)

        // Each address the view model emits rebinds the row with a new ContactField.Address built
        // from its display name, replacing what the first bind showed.
        observe(viewModel.address) { address ->
            bindAddress(viewHolder, address)
        }
    }

    override fun onValueChanged(view: View, text: String?, position: Int) {
    }

    override fun onClear() {
        viewModel.onAddressCleared()
    }

    override fun configureEditText(editText: EditText) {
        super.configureEditText(editText)
        editText.setElegantTextHeight(true)
        editText.setSingleLine(false)
        // Without touch focus the keyboard does not open on tap, so the click listener below is
        // the only way to change the value.
        editText.isFocusableInTouchMode = false
        editText.setSafeClickListener {
            showAddressPicker(it)
        }
    }

    private fun showAddressPicker(view: View) {
        viewModel.onAddressClicked()
    }

    private fun bindAddress(viewHolder: BindingViewHolder, address: PlaceAddress) {
        bindViewHolder(ContactField.Address(address.displayName), viewHolder)
    }

}
