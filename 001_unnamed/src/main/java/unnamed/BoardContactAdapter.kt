/*
 * Binds the contact items of one board column into rows that can be expanded, selected and
 * dragged, and sends their clicks, long clicks and menu choices to the board view model.
 * onCreateViewHolder builds a ContactViewHolder, whose click handler reports whether a tap went to
 * expanding or collapsing the row. onBindViewHolder then fills in the row and sets every listener
 * for the item being bound. The column uuid and name can be changed, and both the column name and
 * the selection source used when items move are read from them. Blink payloads replay the row
 * animation without a full rebind.
 */
package unnamed

import ai.sync.calls.board.expandable.ExpandableLayout
import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.woxthebox.draglistview.SelectableDragItemAdapter

class BoardContactAdapter(
  var columnUuid: String,
  var columnName: String,
  private val tagsUtils: TagLimiter,
  private val taskViewStateAdapter: TaskViewStateAdapter,
  private val contactDisplayUtils: ContactDisplayFormatter,
  private val boardViewModel: BoardView3,
  searchToolbar: SearchToolbarView
) : SelectableBoardAdapter<ContactItem3, BoardContactAdapter.ContactViewHolder>(boardViewModel, searchToolbar),
  BoardColumnDelegate {

  override val swipeState = SelectionChangeDispatcher(this)

  /**
   * Starts at NO_POSITION, which means no row is selected yet.
   */
  override var selectedPosition = RecyclerView.NO_POSITION

  override val expandableLayoutId = R.id.expandable_layout

  // Built on each access so that it reflects the current column uuid and name.
  override val selectionSource: SelectableColumn
    get() = SelectableColumn(columnUuid, columnName, ColumnType.BOARD_CONTACT)

  /**
   * The assign option is offered only while the board is in selection mode.
   */
  override fun showAssignTo(): Boolean {
    return boardViewModel.isSelectionMode()
  }

  override fun hasArchiveOption(): Boolean {
    return true
  }

  /**
   * The id comes from the item's uniqueId, not from its position, so the id follows the item when
   * rows are reordered.
   */
  override fun getUniqueItemId(position: Int): Long {
    return mItemList[position].uniqueId
  }

  override val name: String
    get() = columnName

  override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val item = mItemList[position]
    val contactBinding = holder.binding
    // The listener is set before toggleExpanded runs for this position, so the call button's
    // visibility follows any expansion change that call makes.
    setExpandListener(contactBinding.root) { _, isExpanded ->
      contactBinding.feedView.call?.isVisible = isExpanded
    }
    toggleExpanded(contactBinding.root, position)

    // These lambdas capture the position and item from this bind, so they act on that row until it
    // is bound again.
    val onImageClick = {
      toggleOrInvoke(position) {
        boardViewModel.onContactOpened(item.uuid)
      }
    }

    // Opens the contact only when the click was not consumed by expanding or collapsing the item.
    val onFeedClick = {
      toggleOrInvoke(position) {
        if (!holder.isHandled()) {
          boardViewModel.onContactOpened(item.uuid)
        }
      }
    }

    val onLongClick = {
      selectAndStartActionMode(position)

    }

    contactBinding.feedView.menu.setOnClickListener {
      // Any running action mode is ended before the menu opens, so selection mode and the menu are
      // never shown together.
      finishActionMode()
      val context = holder.binding.context
      val contextMenu = createContextMenu(context, item)
      contextMenu.showAt(contactBinding.feedView.menu, FileContextMenu.GRAVITY_END)
    }

    contactBinding.feedView.call?.setSafeClickListener {
      boardViewModel.callNumber(item.uuid, item.normalizedPhone)
    }
    // Shows the contact's own display item when a contact is linked, and otherwise the caller icon
    // state.
    contactBinding.feedView.setAvatar(item.contact?.buildDisplayItem(contactDisplayUtils) ?: item.callerIconState)

    contactBinding.feedView.findViewById<View>(R.id.contact_image_container).run {
      setOnLongClickListener {
        onLongClick()
        true
      }
      setSafeClickListener {
        onImageClick()
      }
    }
    // The name is drawn in warning red for a big spammer and in the normal title color otherwise.
    contactBinding.feedView.setContactName(
      item.displayName,
      if (item.isBigSpammer) R.color.warning_red else R.color.contact_title
    )
    contactBinding.feedView.setJobTitle(item.jobTitle)
    // The tag limiter trims the tags to at most two.
    contactBinding.feedView.setTags(tagsUtils.mapAndLimitTags(item.tags, 2))
    contactBinding.feedView.setNotes(item.notes)
    contactBinding.feedView.setSpamCount(item.spamReportCount)
    contactBinding.feedView.bindTask(
      item.task, item.task?.let {
        // The info panel shows the task's reminder date, repeat and note.
        taskViewStateAdapter.toViewState(TaskWithCaller(it, null, false), ContentType.CUSTOM).infoPanel
      })
    contactBinding.feedView.setSafeClickListener {
      onFeedClick()
    }

    holder.contentBinding.selectButton.setSafeClickListener {
      boardViewModel.onContactSelected(item)
    }
    holder.contentBinding.openButton.setSafeClickListener {
      boardViewModel.onContactOpened(item.uuid)
    }
    holder.contentBinding.moveButton.setSafeClickListener {
      // Moves only this one item, with the column's current selection source as the origin.
      boardViewModel.onItemsMoved(selectionSource, listOf(item), true, false)
    }

    contactBinding.feedView.applyDefaultPadding()

    // With no assignee the footer container is hidden; otherwise the title is set and the
    // container's visibility follows the assignee's show flag.
    item.assignedTo?.let { assignedTo ->
      holder.footerBinding.assignedText.apply {
        this.text = assignedTo.assignedTitle
      }
      holder.footerBinding.assignedContainer.isVisible = assignedTo.show
    } ?: run {
      holder.footerBinding.assignedContainer.isGone = true
    }

    // The selection flip animation runs last, after all content has been bound.
    animateSelectionFlip(holder, position)
  }


  /**
   * Builds a new menu each time it is opened, and every action is keyed by the item's uuid. The
   * WhatsApp entry appears only when WhatsApp is installed.
   */
  fun createContextMenu(context: Context, item: ContactItem3): FileContextMenu {
    return FileContextMenu(context, R.layout.item_menu_board).apply {
      setItemVisible(
        R.id.send_whatsapp,
        isWhatsAppInstalled()
      )

      setOnItemClick(
        R.id.send_whatsapp
      ) {
        boardViewModel.onMessageClicked(item.uuid, item.normalizedPhone)
      }

      setOnItemClick(
        R.id.send_sms

      ) { boardViewModel.onSendSms(item.uuid, item.normalizedPhone, item.displayName, item.lastCallSimSubscriptionId) }

      setOnItemClick(
        R.id.menu_call

      ) { boardViewModel.callContact(item.uuid) }


      setItemVisible(R.id.menu_archive, false)
     setOnItemClick(
        R.id.menu_archive

      ) { ArchiveDialogs.confirmArchiveContact(context) { boardViewModel.removeContact(item.uuid) } }

      addDoNotShowContactItem(this, item.uuid)
    }
  }

  /**
   * Sets the do-not-show entry's label from getDontShowInAppMessage, and hides the contact from
   * the app when the entry is chosen.
   */
  fun addDoNotShowContactItem(menuWindow: FileContextMenu, contactUuid: String) {
    menuWindow.updateItem(
      R.id.menu_do_not_show_contact,
      R.id.menu_do_not_show_contact_text,
      getDontShowInAppMessage(menuWindow.context)
    )

    menuWindow.setOnItemClick(R.id.menu_do_not_show_contact) {
      boardViewModel.hideContactFromApp(contactUuid)
    }
  }

  /**
   * IdleBlinkState animates every row it reaches. RangeBlink animates a row only if its position
   * is in the payload's indexes; for example, indexes {2, 5} animate rows 2 and 5 only.
   */
  override fun bindPayload(holder: ContactViewHolder, payload: Any, position: Int) {
    if (payload is SelectableBoardAdapter.BlinkState.IdleBlinkState) {
      holder.binding.feedView.playAnimation()
    } else if (payload is SelectableBoardAdapter.BlinkState.RangeBlink) {
      if (position in payload.indexes) {
        holder.binding.feedView.playAnimation()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
    val inflater = parent.context.layoutInflater

    val binding = ContactBinding.inflate(inflater, parent, false)
    // The recycler lambda postpones looking up the adapter's recyclerView until the click handler
    // needs it.
    val contactViewHolder = ContactViewHolder(
      this,
      binding,
      binding.content.root
    ) { recyclerView }
    return contactViewHolder
  }

  companion object

  /**
   * The expandable layout is the row's content root, passed in by onCreateViewHolder.
   */
  class ContactViewHolder(
    private val boardAdapter: BoardContactAdapter,
    val binding: ContactBinding,
    override val expandableLayout: ExpandableLayout?,
    var recycler: () -> RecyclerView
  ) : SelectableDragItemAdapter.SelectableViewHolder(boardAdapter, binding, binding.feedView, true, null),
    ExpandableViewHolder {
    val contentBinding = binding.content
    val footerBinding = binding.footer

    private val clickHandler =
      ExpandableItemClickHandler(
        this,
        expandableLayout,
        recycler
      )

    /**
     * Runs handleClick on every call, and onFeedClick uses the result to decide whether to open
     * the contact.
     */
    fun isHandled(): Boolean = clickHandler.handleClick()
  }
}
