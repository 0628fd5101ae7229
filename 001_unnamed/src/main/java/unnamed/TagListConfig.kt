/*
 * Settings for a tag list view: the host container, selection and action callbacks, a selection
 * switch, a corner radius and a layout for each tag state.
 */
package unnamed

import android.view.ViewGroup

interface TagListConfig {
    val containerView: ViewGroup
    val onSelected: (TagItem) -> Unit
    val onUnselected: (TagItem) -> Unit
    val onAction: (TagItem) -> Unit
    val isSelectionEnabled: Boolean

    val tagRadius: Float
    val selectItemLayout: Int
    val unSelectItemLayout: Int
    val actionItemLayout: Int
}
