/*
 * Shows the SMS message field of a business card editor as a list item whose text box acts like a
 * button. A tap cannot focus it or open the keyboard, long press is off, and a click goes to the
 * view model's onMessageClicked. On bind it subscribes to viewModel.messageItem and rebinds the
 * holder with each emitted value. Text changes go to onMessageChanged, and input is capped at 500
 * characters.
 */
package unnamed

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.tormetia.leader.R

class BusinessCardSmsMessageItem(viewModel: BusinessCardViewContract) :
    EditableTextItem<ContactField.SMSMessage>(viewModel) {

    override val titleRes = R.string.business_card_sms_message

    override val layoutId = R.layout.item_edit_business_card_sms_message

    override val inputType = InputType.TYPE_CLASS_TEXT

    override fun onBind(
        position: Int,
        item: ContactField.SMSMessage,
        viewHolder: BindingListAdapter.BindingViewHolder,
        payloads: List<Any>
    ) {
        // The base binding runs first, then each messageItem value is bound into the same view
        // holder.
        onBind(position, item, viewHolder)
        observe(viewModel.messageItem) { smsMessage ->
            bindViewHolder(smsMessage, viewHolder)
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.SMSMessage
    }

    override fun onValueChanged(view: View, text: String?, position: Int) {
        viewModel.onMessageChanged(text)
    }

    override fun setTextWithCursor(editText: EditText, text: String?) {
        super.setTextWithCursor(editText, text)
        // Moves the cursor that the base implementation placed back to the start of the text.
        editText.setSelection(0)
    }

    override fun configureEditText(editText: EditText) {
        with(editText) {
            isClickable = true
            isFocusable = true
            filters = arrayOf(InputFilter.LengthFilter(500))
            // The view stays focusable, but with touch-mode focus off a tap fires the click
            // listener instead of focusing the field for typing.
            isFocusableInTouchMode = false
            isLongClickable = false

            setSafeClickListener {
                viewModel.onMessageClicked()
            }
        }
    }
}
