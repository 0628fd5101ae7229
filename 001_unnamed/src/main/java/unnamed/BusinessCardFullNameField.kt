/*
 * Edit row for a ContactField.FullName item: it matches only that item type, accepts plain text up
 * to 100 characters and passes each text change, possibly null, to viewModel.onNameChanged.
 */
package unnamed

import android.text.InputType
import com.tormetia.leader.R

class BusinessCardFullNameField(
    viewModel: BusinessCardViewContract,
) : BusinessDetailsEditItem<ContactField.FullName>(viewModel) {
    override val inputType = InputType.TYPE_CLASS_TEXT
    override val hintResId = R.string.business_card_full_name
    override val usesHintFormat = true
    override val maxLength = 100

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactField.FullName

    override fun onTextChanged(text: String?) {
        viewModel.onNameChanged(text)
    }
}
