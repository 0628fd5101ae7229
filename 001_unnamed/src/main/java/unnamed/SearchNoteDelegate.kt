/*
 * Binds note search results to list rows and connects their actions. onBind passes the row binding
 * to bindContent, which fills in the avatar, title and content. The overflow button is shown only
 * when the note has a contact uuid, and tapping the row reports the item to openListener. The
 * overflow button hides the keyboard and opens a FileContextMenu whose two entries pass the
 * contact uuid, or an empty string when it is absent, together with the phone number to
 * noteMenuListener.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SearchNoteDelegate(
  private val openListener: SearchItemListener,
  private val noteMenuListener: ContactPhoneCallback
) : BindingListAdapter<SearchItem.Note2>() {

  override val bindingFactory: (View) -> ViewBinding = ItemSearchNoteBinding::bind

  override val layoutId: Int = R.layout.item_search_note

  /**
   * Claims a position only when the item there is a Note2, so rows holding other search item types
   * are not bound by this delegate.
   */
  override fun isForViewType(items: List<*>, position: Int): Boolean =
    items[position] is SearchItem.Note2

  override fun onBind(position: Int, item: SearchItem.Note2, viewHolder: BindingViewHolder) {
    viewHolder.withBinding<ItemSearchNoteBinding> { bindContent(item, viewHolder, this@SearchNoteDelegate, this) }
  }

  override fun onBindViewHolder(
    holder: BindingViewHolder,
    items: List<SearchItem.Note2>,
    position: Int,
    payloads: List<Any?>
  ) {
    // payloads are ignored, the item is always rebound in full
    onBindViewHolder(holder, items, position)
  }

  /**
   * A new menu is built on each click, and it captures the uuid and phone number the item holds at
   * that moment.
   */
  private fun createMenu(
    context: Context,
    contactUuid: String?,
    phoneNumber: String?
  ): FileContextMenu =
    FileContextMenu(context, R.layout.layout_menu_search_note).apply {
      addItem(R.id.menu_call) { onCallNote(this@SearchNoteDelegate, contactUuid, phoneNumber) }
      addItem(R.id.menu_view) { onViewNote(this@SearchNoteDelegate, contactUuid, phoneNumber) }
    }

  private companion object {
    private fun bindContent(
      item: SearchItem.Note2,
      viewHolder: BindingViewHolder,
      delegate: SearchNoteDelegate,
      binding: ItemSearchNoteBinding
    ): Unit = with(binding) {
      photo.loadAvatar(item.photo)
      name.text = item.title
      date.text = item.content
      val contactUuid = item.contactUuid
      more.apply {
        if (contactUuid != null) {
          visibility = View.VISIBLE
          setOnClickListener {
            onMoreClicked(
              viewHolder = viewHolder,
              delegate = delegate,
              binding = binding,
              item = item,
              anchor = it,
            )
          }
        } else {
          // INVISIBLE rather than GONE keeps the button's space, so the row layout is the same
          // with or without a contact.
          visibility = View.INVISIBLE
        }
      }
      setRootSafeClick { onItemOpen(delegate, item, it) }
    }

    private fun onMoreClicked(
      viewHolder: BindingViewHolder,
      delegate: SearchNoteDelegate,
      binding: ItemSearchNoteBinding,
      item: SearchItem.Note2,
      anchor: View
    ) {
      KeyboardHelper.hideKeyboard(viewHolder.itemView)
      delegate.createMenu(
        context = binding.contextOf(),
        contactUuid = item.contactUuid,
        phoneNumber = item.phoneNumber
      ).show(binding.more)
    }

    private fun onItemOpen(delegate: SearchNoteDelegate, item: SearchItem.Note2, view: View) {
      delegate.openListener.onItemSelected(item)
    }

    private fun onViewNote(
      delegate: SearchNoteDelegate,
      contactUuid: String?,
      phoneNumber: String?
    ) {
      // A missing contact uuid is sent as an empty string, while the phone number is passed on
      // even when it is null.
      delegate.noteMenuListener.onCopyPhone(
        contactUuid.orEmpty(),
        phoneNumber,
      )
    }

    private fun onCallNote(
      delegate: SearchNoteDelegate,
      contactUuid: String?,
      phoneNumber: String?
    ) {
      delegate.noteMenuListener.onCallPhone(
        contactUuid.orEmpty(),
        phoneNumber,
      )
    }
  }
}
