/*
 * Adapter delegate that shows a PickedContact row in the list_item_relation layout. On each bind
 * it builds a display model from the item, then fills photo, name, archive styling, job title and
 * up to four tags. It sends row clicks to the listener given at construction. The delegate
 * instance is passed into the companion helpers so they can read its private collaborators.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactRelationDelegate internal constructor(
    private val tagsUtils: TagLimiter,
    private val context: Context,
    private val archivedMarker: ArchiveStyler,
    private val selectItemListener: (PickedContact) -> Unit
) : ViewBindingItem<PickedContact>() {
    override fun getLayoutResId(): Int = R.layout.list_item_relation
    override fun createBindingInflater(): (View) -> ViewBinding = ListItemRelationBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is PickedContact

    /**
     * Reads only the night bits of the current UI mode. Only UI_MODE_NIGHT_YES counts as dark, so
     * an undefined night mode counts as light.
     */
    fun isDarkTheme(context: Context): Boolean {
        val mask = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mask == Configuration.UI_MODE_NIGHT_YES
    }

    override fun bindViewHolder(position: Int, item: PickedContact, viewHolder: ViewBindingItem.ViewHolder) {
        val callerScreen = CallerScreenFactory.createCallerScreen(item, context)
        viewHolder.withBinding<ListItemRelationBinding> {
            bindItem(callerScreen, this@ContactRelationDelegate, item, this)
        }
    }

    companion object {
        private fun bindItem(
            contactDisplay: ContactDisplay,
            delegate: ContactRelationDelegate,
            item: PickedContact,
            binding: ListItemRelationBinding
        ) {
            // The second argument is true in light theme, the inverse of isDarkTheme.
            binding.photo.applyIconState(contactDisplay.photoUrl, !delegate.isDarkTheme(delegate.context))
            binding.name.text = contactDisplay.name
            delegate.archivedMarker.bind(binding.name, item.isArchived)
            binding.jobTitle.text = contactDisplay.jobTitle
            // Hides the job title view for null, empty or whitespace-only text, so no blank line
            // is left in the row.
            binding.jobTitle.isVisible = !contactDisplay.jobTitle.isNullOrBlank()
            binding.tags.setTags(delegate.tagsUtils.limitTags(item.tagList, 4))
            binding.root.setSafeClickListener { view: View -> onItemClick(delegate, item, view) }
        }

        private fun onItemClick(
            delegate: ContactRelationDelegate,
            item: PickedContact,
            view: View
        ) {
            delegate.selectItemListener.invoke(item)
        }
    }
}
