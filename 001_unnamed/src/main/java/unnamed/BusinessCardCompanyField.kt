package unnamed

import android.text.InputType
import com.tormetia.leader.R

/** The card editor's company row (EditBusinessCardModule's businessNameAdapter; the tree's BusinessNameItem is the proposal's). */
class BusinessCardCompanyField(viewModel: BusinessCardViewContract) : BusinessDetailsEditItem<ContactField.BusinessName>(viewModel) {
    override val inputType = InputType.TYPE_CLASS_TEXT
    override val hintResId = R.string.company_name

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactField.BusinessName

    override fun onTextChanged(text: String?) {
        viewModel.onCompanyChanged(text)
    }
}
