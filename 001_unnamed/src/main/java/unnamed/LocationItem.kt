package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputType
import com.tormetia.leader.R

/** The business details' website row ([BusinessDetailsAction.Note]); each edit goes to setWebsite. */
class LocationItem(viewModel: BusinessDetailsView) : BaseEditTypeAdapter<BusinessDetailsAction.Note>(viewModel) {

    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI

    override fun getHintResId(): Int = R.string.website_field

    override fun onTextChanged(text: String?) {
        getViewModel().setWebsite(text)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is BusinessDetailsAction.Note
}
