package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class NoteItemAdapterDelegate : ViewBindingItem<NoteItem>() {

    /**
     * No-op until setOnNoteClick is called, so taps before a callback is set are ignored.
     */
    private var onNoteClick: (NoteItem) -> Unit = {}

    override val layoutId: Int = R.layout.item_note

    override val viewBinder: (View) -> ViewBinding = ItemNoteBinding::bind

    fun setOnNoteClick(callback: (NoteItem) -> Unit) {
        this.onNoteClick = callback
    }

    override fun isForViewType(items: MutableList<*>, position: Int): Boolean {
        // Claims only positions whose item is a NoteItem.
        return items[position] is NoteItem
    }

    override fun bindItem(
        position: Int,
        item: NoteItem,
        viewHolder: ViewBindingItem.ViewHolder
    ) {
        viewHolder.withBinding<ItemNoteBinding> {
            bindNote(item, it)
        }
    }

    private fun NoteItemAdapterDelegate.bindNote(item: NoteItem, binding: ItemNoteBinding) {
        // The listener captures this item on every bind, so a recycled holder always reports its
        // current note.
        binding.safeClick {
            onNoteClick(item)
        }
        binding.contentText.text = item.content
        binding.timeText.text = formatUpdatedLabel(
            binding.context,
            item.createdAt,
            item.updatedAt
        )
    }

}
