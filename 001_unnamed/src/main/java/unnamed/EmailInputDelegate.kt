/*
 * Drives the email row of an editable business card. It sets an email keyboard and the title,
 * sends each text change to onEmailChanged, and after the base binding subscribes to
 * invalidEmailError so the field regains focus whenever that error emits.
 */
package unnamed

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.tormetia.leader.R

class EmailInputDelegate(
    viewModel: BusinessCardViewContract
) : EditableTextItem<ContactField.Email>(viewModel) {

    /**
     * The two input flags are combined with a bitwise or, giving a text keyboard with the
     * email-address variation.
     */
    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    override val titleRes = R.string.email

    override val isHintTranslated = true

    override fun onBind(position: Int, item: ContactField.Email, viewHolder: BindingViewHolder) {
        // The base bind runs first so the row is fully set up before the focus observer is
        // attached.
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<EditDataBinding> {
            requestFocusOnBind()
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.Email
    }

    override fun onValueChanged(view: View, text: String?, position: Int) {
        viewModel.onEmailChanged(text)

    }

    /**
     * Focus moves to the edit field each time invalidEmailError emits, not at bind time. Every
     * bind registers another observer.
     */
    private fun EditDataBinding.requestFocusOnBind() {
        this@EmailInputDelegate.observe(viewModel.invalidEmailError) {
            root.findViewById<EditText>(R.id.edit_data).requestFocus()
        }
    }

}
