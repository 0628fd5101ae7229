package unnamed

import android.text.InputType
import com.tormetia.leader.R

/** The card editor's job title row (EditBusinessCardModule's jobTitleAdapter). */
class JobTitleField(viewModel: BusinessCardViewContract) : BusinessDetailsEditItem<ContactField.JobTitle>(viewModel) {
    override val inputType = InputType.TYPE_CLASS_TEXT
    override val hintResId = R.string.job_title

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactField.JobTitle

    override fun onTextChanged(text: String?) {
        viewModel.onJobTitleChanged(text)
    }
}
