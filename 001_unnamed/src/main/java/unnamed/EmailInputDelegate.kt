package unnamed

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.tormetia.leader.R

class EmailInputDelegate(
    viewModel: BusinessCardViewContract
) : EditableTextItem<Email>(viewModel) {

    override val inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    override val titleRes = R.string.email

    override val isHintTranslated = true

    override fun onBind(position: Int, item: Email, viewHolder: BindingViewHolder) {
        super.onBind(position, item, viewHolder)
        viewHolder.bind { binding: ItemEditDataBinding ->
            binding.requestFocusOnBind()
        }
    }

    override fun isForViewType(items: List<RecyclerItem>, position: Int): Boolean {
        return items[position] is Email
    }

    override fun onValueChanged(view: View, text: String, position: Int) {
        viewModel.updateCompanyName(text)

    }

    /**
     * Focus moves to the edit field each time showDiscardDialog emits, not at bind time. Every
     * bind registers another observer.
     */
    private fun ItemEditDataBinding.requestFocusOnBind() {
        this@EmailInputDelegate.observe(viewModel.showDiscardDialog) {
            root.findViewById<EditText>(R.id.edit_data).requestFocus()
        }
    }

}
