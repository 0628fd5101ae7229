package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.content.Context
import android.text.InputType
import com.tormetia.leader.R

/** The contact form's website rows (WebsiteItem), as EmailFieldItem does the email rows. */
class EditWebAdapter(
    viewModel: ContactEditContract,
    private val context: Context
) : ContactEditFieldItem<ContactEditContract.ContactItem.WebsiteItem>(viewModel) {

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is ContactEditContract.ContactItem.WebsiteItem

    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI

    override val maxLength: Int = 100
    override val hintRes: Int = R.string.website_field

    override fun getValue(): String = context.getLocalizedString(R.string.website_field)
}
