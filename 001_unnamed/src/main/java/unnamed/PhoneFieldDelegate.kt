package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputType
import com.tormetia.leader.R

/** The business details' phone row ([BusinessDetailsAction.Inn]); each edit goes to setPhone. */
class PhoneFieldDelegate(viewModel: BusinessDetailsView) : BaseEditTypeAdapter<BusinessDetailsAction.Inn>(viewModel) {

    override fun getInputType(): Int = InputType.TYPE_CLASS_PHONE

    override fun getHintResId(): Int = R.string.phone

    override fun onTextChanged(text: String?) {
        getViewModel().setPhone(text)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is BusinessDetailsAction.Inn
}
