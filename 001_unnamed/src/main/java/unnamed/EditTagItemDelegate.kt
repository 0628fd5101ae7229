/*
 * Binds one TagItem row in a delegate-based list: a round colour swatch, the title, a selection
 * mark shown only for TagType.Retry, and a more-menu button shown only while editing is enabled.
 * Row and popup-menu clicks pass the bound tag to TagChangeListener2 callbacks. setEditEnabled
 * changes only the stored flag, and bindTagItem reads that flag, so rows already on screen change
 * only when they are bound again.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class EditTagItemDelegate(
    private val context: Context,
    private val tagChangeListener: TagChangeListener2,
) : ViewHolderBindingAdapterDelegate<TagItem>() {

    private var editEnabled: Boolean = true

    override val layoutId: Int = R.layout.list_item_edit_tag

    override val bindingFactory: (View) -> ViewBinding = EditTagBinding::bind

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is TagItem

    override fun onBind(position: Int, item: TagItem, viewHolder: ViewHolderBindingAdapterDelegate.ViewHolder) {
        viewHolder.withBinding<EditTagBinding> { bindTagItem(item, it) }
    }

    fun setEditEnabled(enabled: Boolean) {
        editEnabled = enabled
    }

    private fun bindTagItem(tagItem: TagItem, viewBinding: EditTagBinding) {
        viewBinding.tagColorView.background = createTagBackground(parseColorOrBlue(tagItem.color))
        viewBinding.tagTitle.text = tagItem.text
        viewBinding.tagSelectionMark.isVisible = tagItem.type == TagType.Retry

        // A new popup is built on every bind, and the click listener captures it, so each bound
        // row holds its own menu instance.
        val menu = AnchoredPopup(viewBinding.context, R.layout.menu_edit_tag)
        with(viewBinding) {
            moreMenu.isVisible = editEnabled
            moreMenu.setOnClickListener {
                showTagMenu(menu, this, tagItem, it)
            }
            // A tap anywhere on the row goes through onDeleteTagClick, which forwards the tag to
            // onTagRemove and does not use the view argument.
            onRootClick {
                onDeleteTagClick(tagItem, it)
            }
        }
    }

    private fun onEditTagClick(tag: TagItem) {
        tagChangeListener.onTagClick(tag)
    }

    private fun onEditColorClick(tag: TagItem) {
        tagChangeListener.onTagDelete(tag)
    }

    private fun onDeleteTagClick(tag: TagItem, view: View) {
        tagChangeListener.onTagRemove(tag)
    }

    private fun showTagMenu(menu: AnchoredPopup, viewBinding: EditTagBinding, tag: TagItem, view: View) {
        // The menu entries map to these listener calls: edit goes to onTagClick, edit colour goes
        // to onTagDelete, and delete goes to onTagSelect.
        menu.addItem(R.id.menu_edit_tag) { onEditTagClick(tag) }
        menu.addItem(R.id.menu_edit_tag_color) { onEditColorClick(tag) }
        menu.addItem(R.id.menu_delete_tag) { onRemoveTag(tag) }

        menu.show(viewBinding.moreMenu, rotateTo = 180f)
    }

    private fun onRemoveTag(tag: TagItem) {
        tagChangeListener.onTagSelect(tag)
    }

    private fun createTagBackground(backgroundColor: Int): Drawable {
        val drawable = GradientDrawable()
        // In dark mode the stroke width is 0, so there is no outline. Otherwise it is the value
        // DisplayUtils.dpToPx returns for 1dp, truncated to Int.
        val strokeSize = if (context.isDarkMode) 0 else DisplayUtils.dpToPx(1f, context).toInt()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(backgroundColor)
        drawable.setStroke(strokeSize, ContextCompat.getColor(context, R.color.very_light_gray))
        return drawable
    }
}
