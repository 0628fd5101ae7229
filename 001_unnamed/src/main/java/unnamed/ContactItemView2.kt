/*
 * Base item view that binds an Attachment in a fixed order: header, body, status, footer. When the
 * item also implements PriceProposalCallbacks, it then binds the contact name and image.
 * Subclasses can override the open views or binders to change which views are looked up or how
 * they are filled.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.CallerImageView
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tormetia.leader.R

abstract class ContactItemView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseItemView(context, attrs, defStyle) {

    override fun bind(item: Attachment) {
        bindHeader(item)
        bindBody(item)
        bindStatus(item)
        bindFooter(item)
        (item as? PriceProposalCallbacks)?.let { bindContact(it) }
    }

    open fun bindContact(item: PriceProposalCallbacks) {
        bindContactName(item)
        bindContactImage(item)
    }

    open val contactImageView: CallerImageView
        get() = findViewById(R.id.contact_image)

    open val contactNameView: TextView
        get() = findViewById(R.id.contact_name)

    open fun bindContactImage(item: PriceProposalCallbacks) {
        // With no contactCard, the image view is left as it was last bound. The flag passed is
        // true when the context is not in dark mode.
        item.contactCard?.let { contactImageView.applyIconState(it, !context.isDarkMode()) }
    }

    open fun bindContactName(item: PriceProposalCallbacks) {
        contactNameView.text = item.displayName
    }
}
