/*
 * Shows one note row in a list of view-binding items. It claims each position whose item is a
 * NoteItem, binds the item_note layout through ItemNoteBinding, and fills in the text, the update
 * time and a click handler. The click callback does nothing until setOnNoteClick replaces it. The
 * handler reads the property when the click happens, so a later setOnNoteClick call also applies
 * to rows that are already bound.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class NoteItemAdapterDelegate : ViewBindingItem<NoteItem>() {

    private var onNoteClick: (NoteItem) -> Unit = {}

    override fun getLayoutResId(): Int = R.layout.item_note

    override fun createBindingInflater(): (View) -> ViewBinding = ItemNoteBinding::bind

    fun setOnNoteClick(callback: (NoteItem) -> Unit) {
        this.onNoteClick = callback
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Only the item's runtime type decides, and position must be inside items or the lookup
        // throws.
        return items[position] is NoteItem
    }

    override fun bindViewHolder(
        position: Int,
        item: NoteItem,
        viewHolder: ViewBindingItem.ViewHolder
    ) {
        viewHolder.withBinding<ItemNoteBinding> {
            bindNote(item, this)
        }
    }

    private fun bindNote(item: NoteItem, binding: ItemNoteBinding) {
        binding.safeClick.setSafeClickListener {
            onNoteClick(item)
        }
        binding.contentText.text = item.content
        binding.timeText.text = formatUpdatedLabel(binding.root.context, item)
    }

    /**
     * The note's last change (the later of its two times) as a short date and time in the
     * device's locale and 12/24-hour setting.
     */
    private fun formatUpdatedLabel(context: Context, item: NoteItem): String =
        DateUtils.formatDateTime(
            context,
            maxOf(item.startTime, item.endTime),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH
        )
}
