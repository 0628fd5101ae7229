/*
 * Adapts the generic contact-edit field row for email entries, choosing it by item type and
 * setting the keyboard type, length limit, hint and validation message.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.content.Context
import android.text.InputType
import com.tormetia.leader.R

class EmailFieldItem(
    viewModel: ContactEditContract,
    private val context: Context
) : ContactEditFieldItem<ContactEditContract.ContactItem.EmailItem>(viewModel) {

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is ContactEditContract.ContactItem.EmailItem

    override fun onBind(
        position: Int,
        item: ContactEditContract.ContactItem.EmailItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        // The base binding runs first. The error is then set or cleared on every bind, because a
        // recycled view holder would otherwise keep an earlier row's message.
        super.onBind(position, item, viewHolder)

        viewHolder.withBinding<ItemEditContactFieldBinding> {
            editData.setError(
                if (item.showValidationError) context.getString(R.string.email_validation_error)
                else null
            )
        }
    }

    /**
     * Combines the text class with the email variation so the keyboard offers email-style input.
     */
    override fun getInputType(): Int =
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
    override val maxLength: Int = MaxChars
    override val hintRes: Int = R.string.email
    /**
     * Returns the localized email label from resources, not the text the user typed.
     */
    override fun getValue(): String = context.getLocalizedString(R.string.email)

    companion object {

        private const val MaxChars = 100
    }
}
