package unnamed

import android.view.ViewGroup

/**
 * Supplies the container, per-tag callbacks, selection switch, corner radius and item layouts a
 * tag list needs.
 */
interface TagListConfig {
    fun getContainerView(): ViewGroup
    fun getOnSelected(): (TagItem) -> Unit
    fun getOnUnselected(): (TagItem) -> Unit
    fun getOnAction(): (TagItem) -> Unit
    fun getIsSelectionEnabled(): Boolean

    fun getTagRadius(): Float
    fun getSelectItemLayout(): Int
    fun getUnSelectItemLayout(): Int
    fun getActionItemLayout(): Int
}
