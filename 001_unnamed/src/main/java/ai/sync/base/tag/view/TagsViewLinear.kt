/*
 * Supplies the same tag configuration as the flexbox variant but places every tag in a single
 * horizontal row. setTags hands each tag list to a TagListRenderer, which draws the tags into this
 * view.
 */
package ai.sync.base.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormetia.leader.R
import unnamed.TagItem
import unnamed.TagListConfig
import unnamed.TagListRenderer

class TagsViewLinear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TagListConfig {

    init {
        // LinearLayout does not wrap, so every tag shares one row.
        orientation = HORIZONTAL
    }

    override var tagRadius: Float = context.resources.getDimension(R.dimen.tag_radius)
    override var actionItemLayout: Int = R.layout.list_item_tag_action
    override var unSelectItemLayout: Int = R.layout.list_item_tag_unselected
    override var selectItemLayout: Int = R.layout.list_item_tag_selected

    override var onAction: (TagItem) -> Unit = {}
    override var onUnselected: (TagItem) -> Unit = {}
    override var onSelected: (TagItem) -> Unit = {}

    /**
     * Reported through isSelectionEnabled. Unlike the flexbox variant, this property is not open.
     */
    var selectable = false
    override val isSelectionEnabled: Boolean
        get() = selectable

    override val containerView: ViewGroup
        get() = this

    /**
     * Created after the config properties, so the renderer gets this view with its defaults
     * already set.
     */
    val tagsController = TagListRenderer(context, this)

    fun setTags(tagList: List<TagItem>) {
        tagsController.renderTags(tagList)
    }

}
