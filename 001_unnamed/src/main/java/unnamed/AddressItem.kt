/*
 * Defines a list item for a postal-address text field that shows the address hint and passes each
 * text change to the view model's setAddress.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputType
import com.tormetia.leader.R

class AddressItem(viewModel: BusinessDetailsView) : BaseEditTypeAdapter<BusinessDetailsAction.Email>(viewModel) {

    /**
     * Combining the text class with the postal-address variation lets the keyboard offer
     * address-friendly input.
     */
    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
    override fun getHintResId(): Int = R.string.address

    override fun onTextChanged(text: String?) {
        getViewModel().setAddress(text)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BusinessDetailsAction.Email
    }
}
