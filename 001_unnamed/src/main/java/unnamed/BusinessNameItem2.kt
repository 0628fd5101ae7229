/*
 * Adapter delegate for the business-name text field. It claims list positions that hold a Name
 * action, shows a plain-text input with the business-name hint, and forwards each text change,
 * which may be null, to the view model's setName.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputType
import com.tormetia.leader.R

class BusinessNameItem(viewModel: BusinessDetailsView) :
    BusinessDetailsEditFieldDelegate<BusinessDetailsAction.Name>(viewModel) {

    override val inputType: Int = InputType.TYPE_CLASS_TEXT
    override val hintResId: Int = R.string.price_proposal_business_name

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is BusinessDetailsAction.Name

    override fun onTextChanged(text: String?) {
        viewModel.setName(text)
    }
}
