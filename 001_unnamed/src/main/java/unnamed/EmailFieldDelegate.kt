/*
 * Adapter delegate for a text field that claims BusinessDetailsAction.Website items. It uses an
 * email keyboard and the email hint, and passes each text change to the view model's setEmail.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView

import android.text.InputType

import com.tormetia.leader.R

class EmailFieldDelegate(private val viewModel: BusinessDetailsView) :
    BaseEditTypeAdapter<BusinessDetailsAction.Website>(viewModel) {

    override fun getInputType() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    override fun getHintResId() = R.string.email

    override fun onTextChanged(text: String?) {
        viewModel.setEmail(text)
    }

    /**
     * position must lie within items, or the list lookup throws.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is BusinessDetailsAction.Website
}
