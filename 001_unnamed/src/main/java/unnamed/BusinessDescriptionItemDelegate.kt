/*
 * Binds a BusinessDetailsAction.Description list item to an editable text field with the
 * business-description hint. Every text change is sent to viewModel.setDescription.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputType
import com.tormetia.leader.R

class BusinessDescriptionItemDelegate(
    viewModel: BusinessDetailsView
) : BusinessDetailsEditFieldDelegate<BusinessDetailsAction.Description>(viewModel) {

    override fun onTextChanged(text: String?) {
        viewModel.setDescription(text)
    }

    override val hintResId = R.string.price_proposal_business_description

    /**
     * Allows auto-corrected multi-line input, with maxLines 3 passed to the base delegate.
     */
    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    override val maxLines = 3

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BusinessDetailsAction.Description
    }
}
