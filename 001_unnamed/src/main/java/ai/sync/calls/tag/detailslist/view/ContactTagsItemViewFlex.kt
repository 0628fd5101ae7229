/*
 * A tag flex view preset for contact rows: selected tags use the contact-tag selected layout, and
 * corners use a 14 dp radius converted to pixels for the current screen density.
 */
package ai.sync.calls.tag.detailslist.view

import ai.sync.base.tag.view.TagsViewFlex
import android.content.Context
import android.util.AttributeSet
import com.tormetia.leader.R
import unnamed.TagListConfig
import unnamed.dpToPx

open class ContactTagsItemViewFlex(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TagsViewFlex(
    context,
    attrs,
    defStyleAttr
), TagListConfig {

    // Used when inflated from XML
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override var selectItemLayout: Int = R.layout.list_item_tag_details_contact_tag_selected
    override var tagRadius: Float = context.dpToPx(14).toFloat()
}
