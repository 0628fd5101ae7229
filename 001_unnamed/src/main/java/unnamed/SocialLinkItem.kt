package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputType
import com.tormetia.leader.R

/** The business details' fax row ([BusinessDetailsAction.Phone]); each edit goes to setFax. */
class SocialLinkItem(viewModel: BusinessDetailsView) : BaseEditTypeAdapter<BusinessDetailsAction.Phone>(viewModel) {

    override fun getInputType(): Int = InputType.TYPE_CLASS_PHONE

    override fun getHintResId(): Int = R.string.fax

    override fun onTextChanged(text: String?) {
        getViewModel().setFax(text)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is BusinessDetailsAction.Phone
}
