/*
 * Binds SuggestNoteItem rows of a list adapter from the list_item_suggest_note layout. onBind
 * hands each row to a companion helper, which fills the avatar, title and subtitle, wires the menu
 * button to a popup with call and view entries, and wires the row itself. The menu entries pass
 * the contact uuid and phone number to the contact action listener. A row click passes the note
 * uuid to the note listener's deleteNote.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SuggestNoteAdapterDelegate(
    private val noteListener: NoteDeleter,
    private val noteMenuListener: ContactActionListener,
) : BindingListAdapter<SuggestNoteItem>() {

    override val layoutId: Int = R.layout.list_item_suggest_note
    override val bindingFactory: (View) -> ViewBinding = ListItemSuggestNoteBinding::bind

    /**
     * This claims every position that holds a SuggestNoteItem, regardless of any other field.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is SuggestNoteItem
    }

    override fun onBind(position: Int, item: SuggestNoteItem, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ListItemSuggestNoteBinding> {
            bindNoteItem(item, viewHolder, this@SuggestNoteAdapterDelegate, this)
        }
    }

    companion object {
        private fun bindNoteItem(
            item: SuggestNoteItem,
            viewHolder: BindingViewHolder,
            delegate: SuggestNoteAdapterDelegate,
            binding: ListItemSuggestNoteBinding
        ) {
            // Passes true in light mode and false in dark mode.
            binding.avatar.applyIconState(item.key, !binding.contextOf().isDarkMode())
            binding.title.text = item.text
            binding.subtitle.text = item.subtitle

            binding.container.isVisible = item.isDividerVisible
            // The keyboard is hidden first, and the menu is shown in a post to the item view, so
            // it opens after the current click has been handled.
            binding.menuButton.setOnClickListener { view ->
                KeyboardHelper.hideKeyboard(viewHolder.itemView)
                viewHolder.itemView.post {
                    loadNoteAvatar(delegate, binding, item)
                }
            }

            // A tap on the row deletes the note by its noteUuid.
            binding.setRootSafeClick { view ->
                onNoteClicked(delegate, item, view)
            }
        }

        private fun loadNoteAvatar(
            delegate: SuggestNoteAdapterDelegate,
            binding: ListItemSuggestNoteBinding,
            item: SuggestNoteItem
        ) {
            // A new menu is built on each press and anchored to the menu button.
            val showAtLocation = delegate.buildSearchMenu(
                (binding.contextOf()),
                item.contactUuid,
                item.phoneNumber
            )
            showAtLocation.show(binding.menuButton)
        }

        private fun onNoteClicked(
            delegate: SuggestNoteAdapterDelegate,
            item: SuggestNoteItem,
            view: View
        ) {
            delegate.noteListener.deleteNote(item.noteUuid)
        }
    }

    private fun buildSearchMenu(
        context: Context,
        contactUuid: String,
        phoneNumber: String
    ): FileContextMenu {

        val fileContextMenu = FileContextMenu(context, R.layout.layout_menu_search_note)
        // The call entry calls onCallContact and the view entry calls onMessageContact, each with
        // the row's contact uuid and phone number.
        fileContextMenu.addItem(R.id.menu_call) { onCallClicked(this, contactUuid, phoneNumber) }
        fileContextMenu.addItem(R.id.menu_view) { onViewClicked(this, contactUuid, phoneNumber) }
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
