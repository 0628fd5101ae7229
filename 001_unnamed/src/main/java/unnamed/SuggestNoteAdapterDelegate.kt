package unnamed

import ai.sync.call.databinding.ListItemSuggestNoteBinding
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SuggestNoteAdapterDelegate(
    private val noteListener: NoteDeleter,
    private val noteMenuListener: ContactActionListener,
) : BindingListAdapter<BoardColumnItem2>() {

    override val layoutId: Int = R.layout.list_item_suggest_note
    override val bindingFactory: (View) -> ViewBinding = ListItemSuggestNoteBinding::bind

    /**
     * This claims every position that holds a BoardColumnItem2, regardless of any other field.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is BoardColumnItem2
    }

    override fun onBind(position: Int, item: BoardColumnItem2, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ListItemSuggestNoteBinding> {
            bindNoteItem(item, viewHolder, this@SuggestNoteAdapterDelegate, this)
        }
    }

    /**
     * These helpers have no instance of their own. They take the delegate explicitly to reach its
     * private listeners and menu builder.
     */
    companion object {
        private fun bindNoteItem(
            item: BoardColumnItem2,
            viewHolder: BindingViewHolder,
            delegate: SuggestNoteAdapterDelegate,
            binding: ListItemSuggestNoteBinding
        ) {
            binding.avatar.setAvatar(item.key, !isDarkMode(binding.contextOf()))
            binding.title.text = item.text
            binding.subtitle.text = item.subtitle

            binding.container.isVisible = item.isVisible
            // The keyboard is hidden first. The menu is then built and shown from a runnable
            // posted to the item view, so it opens on a later message rather than inside this
            // click.
            binding.menuButton.setOnClickListener { view ->
                KeyboardHelper.hideKeyboard(viewHolder.itemView)
                viewHolder.itemView.post {
                    loadNoteAvatar(delegate, binding, item)
                }
            }

            // A tap anywhere on the row deletes the note with this item's noteUuid.
            binding.setSafeOnClickListener { view ->
                onNoteClicked(delegate, item, view)
            }
        }

        /**
         * Each press builds a new menu for this item and anchors it to menuButton.
         */
        private fun loadNoteAvatar(
            delegate: SuggestNoteAdapterDelegate,
            binding: ListItemSuggestNoteBinding,
            item: BoardColumnItem2
        ) {
            val showAtLocation = delegate.buildSearchMenu(
                (binding.contextOf()),
                item.contactUuid,
                item.phoneNumber
            )
            showAtLocation.showAt(binding.menuButton, 2)
        }

        private fun onNoteClicked(
            delegate: SuggestNoteAdapterDelegate,
            item: BoardColumnItem2,
            view: View
        ) {
            delegate.noteListener.deleteNote(item.noteUuid)
        }
    }

    /**
     * Each call makes a new FileContextMenu. Both actions capture this item's contactUuid and
     * phoneNumber.
     */
    private fun buildSearchMenu(
        context: Context,
        contactUuid: String,
        phoneNumber: String
    ): FileContextMenu {

        val fileContextMenu = FileContextMenu(context, R.layout.layout_menu_search_note)
        fileContextMenu.addAction(R.id.menu_call) { onCallClicked(this, contactUuid, phoneNumber) }
        // The menu_view entry calls onMessageContact.
        fileContextMenu.addAction(R.id.menu_view) { onViewClicked(this, contactUuid, phoneNumber) }
        return fileContextMenu

    }

    private fun onCallClicked(
        delegate: SuggestNoteAdapterDelegate,
        contactUuid: String,
        phoneNumber: String
    ) {
        delegate.noteMenuListener.onCallContact(contactUuid, phoneNumber)
    }

    private fun onViewClicked(
        delegate: SuggestNoteAdapterDelegate,
        contactUuid: String,
        phoneNumber: String
    ) {
        delegate.noteMenuListener.onMessageContact(contactUuid, phoneNumber)
    }
}
