/*
 * Builds a multi-line, auto-correcting text field for list entries of type
 * BusinessDetailsAction.Address and passes every edit to the view's setMoreDetails; the base
 * delegate reads inputType, maxLines and hintResId to set up the field.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView

import android.text.InputType

import com.tormetia.leader.R

class BusinessDetailsItemDelegate(
  viewModel: BusinessDetailsView
) : BusinessDetailsEditFieldDelegate<BusinessDetailsAction.Address>(viewModel) {

  /**
   * Matching is by runtime type alone, so every Address entry is handled by this delegate.
   */
  override fun isForViewType(items: List<*>, position: Int): Boolean {
    return items[position] is BusinessDetailsAction.Address
  }

  override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or
      InputType.TYPE_TEXT_FLAG_MULTI_LINE

  override val maxLines = 3

  override val hintResId = R.string.price_proposal_business_more_details

  override fun onTextChanged(text: String?) {
    viewModel.setMoreDetails(text);
  }
}
