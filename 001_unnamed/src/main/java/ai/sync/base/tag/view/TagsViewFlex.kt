/*
 * Provides a wrapping flexbox container that acts as its own TagListConfig. It passes layout
 * resources, corner radius, callbacks and the selection setting to a TagListRenderer, and setTags
 * hands each tag list to that renderer to draw. Callbacks default to no-ops, and selection stays
 * off until selectable is set.
 */
package ai.sync.base.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.tormetia.leader.R
import unnamed.TagItem
import unnamed.TagListConfig
import unnamed.TagListRenderer

open class TagsViewFlex @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr), TagListConfig {

    init {
        // Wrapping moves tags that do not fit onto new lines, and FLEX_START packs those lines at
        // the top.
        flexWrap = FlexWrap.WRAP
        alignContent = AlignContent.FLEX_START
    }

    override var tagRadius: Float = context.resources.getDimension(R.dimen.tag_radius)
    override var actionItemLayout: Int = R.layout.list_item_tag_action
    override var unSelectItemLayout: Int = R.layout.list_item_tag_unselected
    override var selectItemLayout: Int = R.layout.list_item_tag_selected

    override var onAction: (TagItem) -> Unit = {}
    override var onUnselected: (TagItem) -> Unit = {}
    override var onSelected: (TagItem) -> Unit = {}

    /**
     * Open, so a subclass can change the value that isSelectionEnabled reports.
     */
    open var selectable = false
    override val isSelectionEnabled: Boolean
        get() = selectable

    override val containerView: ViewGroup
        get() = this

    /**
     * Declared after the config properties, so their defaults are already set when the renderer
     * receives this view.
     */
    val tagsController = TagListRenderer(context, this)

    fun setTags(tagList: List<TagItem>) {
        tagsController.renderTags(tagList)
    }

}
