package unnamed

import ai.sync.calls.board.expandable.ExpandableLayout
import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.woxthebox.draglistview.SelectableDragItemAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * One tag column of the tag board: the contacts that carry the tag, as BoardContactAdapter shows a
 * board column's contacts, with the row actions sent to the tag board's view model.
 */
class TagColumnAdapter(
  var uuid: String,
  var title: String,
  var boardTag: CollabTagBoardColumn2,
  private val tagBoardViewModel: TagBoardView,
  private val tagsUtils: TagLimiter,
  private val taskViewStateAdapter: TaskViewStateAdapter,
  searchToolbar: SearchToolbarView
) : SelectableBoardAdapter<ContactItem3, TagColumnAdapter.ContactViewHolder>(tagBoardViewModel, searchToolbar),
  BoardColumnDelegate {

  override val swipeState = SelectionChangeDispatcher(this)

  override var selectedPosition = RecyclerView.NO_POSITION

  override val expandableLayoutId = R.id.expandable_layout

  override val selectionSource: SelectableColumn
    get() = SelectableColumn(uuid, title, ColumnType.TAG_BOARD_CONTACT)

  override val name: String
    get() = title

  /** The diff of the last update still being computed. */
  private var pendingUpdate: Disposable? = null

  override fun showAssignTo(): Boolean = tagBoardViewModel.isSelectionMode()

  override fun hasArchiveOption(): Boolean = true

  override fun getUniqueItemId(position: Int): Long = mItemList[position].uniqueId

  /**
   * The diff is computed off the main thread; the new list and the changes are applied on it, then
   * afterDispatch runs. A newer update drops an older one still being computed.
   */
  fun update(contacts: List<ContactItem3>, afterDispatch: () -> Unit = {}) {
    pendingUpdate?.dispose()
    val oldItems: List<ContactItem3> = ArrayList(itemList ?: emptyList())
    val newItems: MutableList<ContactItem3> = ArrayList(contacts)
    pendingUpdate = Single.fromCallable { DiffUtil.calculateDiff(ListDiffCallback(newItems, oldItems)) }
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ diff ->
        mItemList = newItems
        diff.dispatchUpdatesTo(this)
        afterDispatch()
      }, { logError(it) })
  }

  /** Drops an update still being computed. */
  fun dispose() {
    pendingUpdate?.dispose()
  }

  override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val item = mItemList[position]
    val contactBinding = holder.binding
    setExpandListener(contactBinding.root) { _, isExpanded ->
      contactBinding.feedView.call?.isVisible = isExpanded
    }
    toggleExpanded(contactBinding.root, position)

    val open = {
      toggleOrInvoke(position) {
        if (!holder.isHandled()) {
          tagBoardViewModel.openContact(item)
        }
      }
    }

    contactBinding.feedView.menu.setOnClickListener {
      finishActionMode()
      createContextMenu(holder.binding.context, item).showAt(contactBinding.feedView.menu, FileContextMenu.GRAVITY_END)
    }
    contactBinding.feedView.call?.setSafeClickListener {
      tagBoardViewModel.onPhoneClick(item.contactUuid, item.normalizedPhone)
    }
    contactBinding.feedView.setAvatar(item.callerIconState)
    contactBinding.feedView.findViewById<View>(R.id.contact_image_container).run {
      setOnLongClickListener {
        selectAndStartActionMode(position)
        true
      }
      setSafeClickListener { open() }
    }
    contactBinding.feedView.setContactName(
      item.displayName,
      if (item.isBigSpammer) R.color.warning_red else R.color.contact_title
    )
    contactBinding.feedView.setJobTitle(item.jobTitle)
    contactBinding.feedView.setTags(tagsUtils.mapAndLimitTags(item.tags, 2))
    contactBinding.feedView.setNotes(item.notes)
    contactBinding.feedView.setSpamCount(item.spamReportCount)
    contactBinding.feedView.bindTask(
      item.task, item.task?.let {
        taskViewStateAdapter.toViewState(TaskWithCaller(it, null, false), ContentType.CUSTOM).infoPanel
      })
    contactBinding.feedView.setSafeClickListener { open() }

    holder.contentBinding.selectButton.setSafeClickListener {
      tagBoardViewModel.setSelectedContact(item)
    }
    holder.contentBinding.openButton.setSafeClickListener {
      tagBoardViewModel.openContact(item)
    }
    holder.contentBinding.moveButton.setSafeClickListener {
      tagBoardViewModel.onItemsMoved(selectionSource, listOf(item), true, false)
    }

    contactBinding.feedView.applyDefaultPadding()

    item.assignedTo?.let { assignedTo ->
      holder.footerBinding.assignedText.text = assignedTo.assignedTitle
      holder.footerBinding.assignedContainer.isVisible = assignedTo.show
    } ?: run {
      holder.footerBinding.assignedContainer.isGone = true
    }

    animateSelectionFlip(holder, position)
  }

  /** The contact's menu: WhatsApp (when installed), SMS, call, archive and do-not-show. */
  fun createContextMenu(context: Context, item: ContactItem3): FileContextMenu {
    return FileContextMenu(context, R.layout.item_menu_board).apply {
      setItemVisible(R.id.send_whatsapp, isWhatsAppInstalled())
      setOnItemClick(R.id.send_whatsapp) { tagBoardViewModel.sendMessage(item.contactUuid, item.normalizedPhone) }
      setOnItemClick(R.id.send_sms) {
        tagBoardViewModel.onSendSms(item.contactUuid, item.normalizedPhone, item.displayName, item.lastCallSimSubscriptionId)
      }
      setOnItemClick(R.id.menu_call) { tagBoardViewModel.onPhoneClick(item.contactUuid, item.normalizedPhone) }
      setOnItemClick(R.id.menu_archive) { tagBoardViewModel.archiveContact(item.contactUuid) }
      updateItem(R.id.menu_do_not_show_contact, R.id.menu_do_not_show_contact_text, getDontShowInAppMessage(context))
      setOnItemClick(R.id.menu_do_not_show_contact) { tagBoardViewModel.removeContact(item.contactUuid) }
    }
  }

  /** The highlight payload makes the row blink. */
  override fun bindPayload(holder: ContactViewHolder, payload: Any, position: Int) {
    if (payload is SelectableBoardAdapter.BlinkState.IdleBlinkState) {
      holder.binding.feedView.playAnimation()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
    val binding = ContactBinding.inflate(parent.context.layoutInflater, parent, false)
    return ContactViewHolder(this, binding, binding.content.root) { recyclerView }
  }

  class ContactViewHolder(
    adapter: TagColumnAdapter,
    val binding: ContactBinding,
    override val expandableLayout: ExpandableLayout?,
    recycler: () -> RecyclerView
  ) : SelectableDragItemAdapter.SelectableViewHolder(adapter, binding, binding.feedView, true, null),
    ExpandableViewHolder {
    val contentBinding = binding.content
    val footerBinding = binding.footer

    private val clickHandler = ExpandableItemClickHandler(this, expandableLayout, recycler)

    /** True when the click only expanded or collapsed the row. */
    fun isHandled(): Boolean = clickHandler.handleClick()
  }
}
