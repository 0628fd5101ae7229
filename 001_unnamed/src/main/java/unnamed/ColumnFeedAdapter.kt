/*
 * Backs one board column in a RecyclerView, showing call and message rows that expand, take
 * selection and open per-row menus, plus note, section and footer rows. getItemViewType maps each
 * list entry to a ViewType constant, looking inside a BoardContact wrapper, and onCreateViewHolder
 * inflates the binding for that constant. onBindViewHolder turns the entry back into a call or
 * message and hands it to bindRecentItem or bindMessageItem. Those binders attach click,
 * long-click and menu handlers that forward to boardViewModel, tagged with selectionSource. Items
 * added through addItem are stored unwrapped, while the list itself and the expansion and
 * selection helpers come from SelectableBoardAdapter.
 */
package unnamed

import ai.sync.calls.board.expandable.ExpandableLayout
import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import com.woxthebox.draglistview.CopyableDragItem
import com.woxthebox.draglistview.SelectableDragItemAdapter.SelectableViewHolder

/**
 * Serves the items in mItemList, inherited from the base adapter, for the column given by columnId
 * and columnName, and forwards every user action to boardViewModel.
 */
class ColumnFeedAdapter(
	private val columnId: String,
	private val columnName: String,
	private val tagsUtils: TagLimiter,
	private val boardTimeFormatter: RelativeDateFormatter2,
	private val taskViewStateAdapter: TaskViewStateAdapter,
	private val boardViewModel: BoardView3,
	searchToolbar: SearchToolbarView
) : SelectableBoardAdapter<ContactItem3, SelectableViewHolder>(boardViewModel, searchToolbar),
	BoardColumnDelegate {

	override fun hasArchiveOption(): Boolean {
		return true
	}

	/**
	 * Divider entries use the NOTE holder and header entries the SECTION holder. Every value
	 * returned here must have a branch in onCreateViewHolder, because an unknown type makes it
	 * throw.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = mItemList[position]
		// A BoardContact is dispatched on its wrapped item, so a wrapped call and a bare call
		// share the CALL holder. Any other type is reported through DebugAssert and still gets
		// CALL, so a view type is always returned.
		return when (item) {
			is BoardItem.CallItem -> ViewType.CALL
			is BoardItem.MessageItem -> ViewType.MESSAGE
			is BoardItem.DividerItem -> ViewType.NOTE
			is BoardItem.FooterItem -> ViewType.FOOTER
			is BoardItem.HeaderItem -> ViewType.SECTION
			is BoardContact -> when (item.original) {
				is BoardItem.CallItem -> ViewType.CALL
				is BoardItem.MessageItem -> ViewType.MESSAGE
				else -> {
					DebugAssert.fail()
					ViewType.CALL
				}
			}

			else -> {
				DebugAssert.fail()
				ViewType.CALL
			}
		}
	}

	override fun isDraggingEnabled(): Boolean {
		return false
	}

	override val swipeState = SelectionChangeDispatcher(this)

	override val expandableLayoutId: Int = R.id.expandable_layout

	/**
	 * Passed as the source of every onItemsAdded and onItemsMoved call from this adapter, so the
	 * view model sees these items as coming from a RECENT column with this id and name.
	 */
	override val selectionSource = SelectableColumn(columnId, columnName, ColumnType.RECENT)

	private var dateRangeFilter: DateRangeFilter? = null

	fun setDateRange(listener: DateRangeFilter?) {
		this.dateRangeFilter = listener
	}

	/**
	 * A CopyableDragItem supplies its own uniqueId. Every other entry falls back to a hash of its
	 * identifying fields.
	 */
	override fun getUniqueItemId(position: Int): Long {
		return when (val item = mItemList[position]) {
			is CopyableDragItem -> item.uniqueId
			else -> getStableItemId(position)
		}
	}

	/**
	 * Builds "uuid:contactUuid:workspace", with "personal" standing in for a null workspace id,
	 * and takes the String hash. For example uuid "u", contact "c" and no workspace hash
	 * "u:c:personal". The Int is sign-extended to Long, so negative hashes stay negative, and two
	 * entries with equal fields always get the same id.
	 */
	fun getStableItemId(position: Int): Long {
		val item = mItemList[position]
		return "${item.uuid}:${item.contactUuid}:${item.contactWorkspaceId ?: "personal"}".hashCode()
			.toLong()
	}

	/**
	 * Only call and message rows get an expandable layout, the root of their expanded binding.
	 * Note, section and footer rows get null.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
		val inflater = parent.context.layoutInflater
		return when (viewType) {
			ViewType.CALL -> {
				val recentItemBinding = ItemBoardRecentBinding.inflate(inflater, parent, false)
				// The RecyclerView goes in as a lambda, so the holder reads the adapter's
				// recyclerView when the lambda is called, not when the holder is built.
				RecentViewHolder(
					this,
					recentItemBinding,
					{ recyclerView },
					recentItemBinding.expandedLayout.root
				)
			}

			ViewType.MESSAGE -> {
				val recentItemBinding = ItemBoardMessageBinding.inflate(inflater, parent, false)
				MessageViewHolder(
					this,
					recentItemBinding,
					{ recyclerView },
					recentItemBinding.expandedLayout.root
				)
			}

			ViewType.NOTE -> {
				val noteItemBinding = ItemBoardNoteBinding.inflate(inflater, parent, false)
				NoteViewHolder(
					this,
					noteItemBinding,
					null
				)
			}

			ViewType.SECTION -> {
				val sectionItemBinding = ItemBoardSectionBinding.inflate(inflater, parent, false)
				SectionViewHolder(
					this,
					sectionItemBinding,
					null
				)
			}

			ViewType.FOOTER -> {
				val footerItemBinding = ItemBoardFooterBinding.inflate(inflater, parent, false)
				FooterViewHolder(
					this,
					footerItemBinding,
					null
				)
			}

			else -> {
				DebugAssert.fail()
				// An unknown view type is reported through DebugAssert; RecyclerView needs a holder.
				throw IllegalArgumentException("Unknown view type $viewType")
			}
		}
	}

	/**
	 * The message is deleted only from the positive button. Cancel only closes the dialog.
	 */
	fun showDeleteMessageDialog(context: Context, message: BoardMessage) {
		MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
			.setTitle(R.string.business_card_message_delete_dialog_title)
			.setMessage(R.string.business_card_message_delete_dialog_body)
			.setNegativeButton(R.string.cancel_action) { _, _ -> }
			.setPositiveButton(R.string.delete_action) { _, _ ->
				boardViewModel.deleteMessage(message)
			}.create().show()
	}

	/**
	 * A new menu is built on every menu tap from the call captured at bind time. The WhatsApp
	 * entry shows only when MessagingHistoryAvailableHelper reports WhatsApp available, and SMS is
	 * sent with the SIM subscription id of the last call.
	 */
	fun createRecentMenu(
		context: Context,
		item: BoardItem.CallItem
	): FileContextMenu {
		return FileContextMenu(context, R.layout.item_menu_board_recent).apply {
			setItemVisible(
				R.id.send_whatsapp,
				MessagingHistoryAvailableHelper.isWhatsAppAvailable()
			)
			setItemAction(R.id.send_whatsapp) {
				boardViewModel.onMessageClicked(item.contactUuid, item.normalizedPhone)
			}
			setItemAction(R.id.send_sms) {
				boardViewModel.onSendSms(item.contactUuid, item.normalizedPhone, item.displayName, item.lastCallSimSubscriptionId)
			}
			setItemAction(R.id.menu_call) {
				boardViewModel.callNumber(item.contactUuid, item.normalizedPhone)
			}
			bindDoNotShowOption(this, item.contactUuid, item.isDoNotShowContact)
			// The archive entry is hidden for calls, though its action is still wired to the
			// archive dialog and removeContact.
			setItemVisible(R.id.menu_archive, false)
			setItemAction(R.id.menu_archive) {
				ArchiveDialogs.showDefaultArchiveDialog(context) {
					boardViewModel.removeContact(item.contactUuid)
				}
			}
		}
	}

	/**
	 * Uses the same layout as the call menu, but the archive entry is shown, relabelled as removal
	 * with a trash icon, and opens the delete-message dialog instead of archiving.
	 */
	fun createMessageMenu(
		context: Context,
		item: BoardItem.MessageItem
	): FileContextMenu {
		return FileContextMenu(context, R.layout.item_menu_board_recent).apply {
			setItemVisible(
				R.id.send_whatsapp,
				MessagingHistoryAvailableHelper.isWhatsAppAvailable()
			)
			setItemAction(R.id.send_whatsapp) {
				boardViewModel.onMessageClicked(item.contactUuid, item.normalizedPhone)
			}
			setItemAction(R.id.send_sms) {
				boardViewModel.onSendSms(item.contactUuid, item.normalizedPhone, item.displayName, item.lastCallSimSubscriptionId)
			}
			setItemAction(R.id.menu_call) {
				boardViewModel.callNumber(item.contactUuid, item.normalizedPhone)
			}
			bindDoNotShowOption(this, item.contactUuid, item.isDoNotShowContact)
			setItemVisible(R.id.menu_archive, true)
			updateItem(R.id.menu_archive, R.id.archive_text, context.getString(R.string.action_remove_from_list))
			setIcon(R.id.menu_archive, R.id.archive_icon, R.drawable.ic_trash)
			setItemAction(R.id.menu_archive) {
				showDeleteMessageDialog(context, item.message)
			}
		}
	}

	/**
	 * doNotShow is captured when the menu is built, so the toggle flips the state the item had at
	 * that moment.
	 */
	fun bindDoNotShowOption(menu: FileContextMenu, uuid: String, doNotShow: Boolean) {
		// The checkbox reflects the item's own doNotShow.
		menu.setCheckBoxBoolean(
			R.id.menu_do_not_show_contact,
			R.id.menu_do_not_show_contact_text,
			doNotShow
		)
		menu.setItemAction(R.id.menu_do_not_show_contact) {
			toggleDoNotShow(doNotShow, uuid)
		}
	}

	/**
	 * Expanded rows are cleared before the view model call. A contact currently hidden (doNotShow
	 * true) is shown again, otherwise it is hidden from the app.
	 */
	private fun toggleDoNotShow(doNotShow: Boolean, uuid: String) {
		clearExpanded()
		if (doNotShow) {
			boardViewModel.showContact(uuid)
		} else {
			boardViewModel.hideContactFromApp(uuid)
		}
	}

	/**
	 * The base bind always runs first. Note, section and footer rows then go to binders with empty
	 * bodies, so those rows carry only what the base class binds.
	 */
	override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		when (holder) {
			is RecentViewHolder -> {
				// Converts a BoardContact to its wrapped call. Anything else gives null, which is
				// reported and leaves the row bound only by the base class.
				val recentEvent = mItemList[position].toCallEvent()
				if (recentEvent != null) {
					bindRecentItem(holder, recentEvent, position)
				} else {
					DebugAssert.fail()
				}
			}

			is MessageViewHolder -> {
				val recentEvent = mItemList[position].toMessageEvent()
				if (recentEvent != null) {
					bindMessageItem(holder, recentEvent, position)
				} else {
					DebugAssert.fail()
				}
			}

			is NoteViewHolder -> bindNoteHolder(holder, position)
			is SectionViewHolder -> bindSectionHolder(holder, position)
			is FooterViewHolder -> bindFooterHolder(holder, position)
			else -> DebugAssert.fail()
		}
	}

	/**
	 * Starts at RecyclerView.NO_POSITION, which is -1, meaning no row is selected.
	 */
	override var selectedPosition = RecyclerView.NO_POSITION

	/**
	 * Only archive with every item selected is handled here, by sending all selected items to
	 * onItemsAdded. Archive with a partial selection, and every other id, goes to the base class.
	 */
	override fun onOptionsItemSelected(itemId: Int): Boolean {
		if (itemId == R.id.id_archive && isAllSelected) {
			boardViewModel.onItemsAdded(
				selectionSource,
				selectedItems
			)
			return true
		}
		return super.onOptionsItemSelected(itemId)
	}

	/**
	 * Returns a copy of the removed entry when it is a CopyableDragItem. Otherwise it returns
	 * null, even when the base class removed and returned a different kind of item.
	 */
	override fun removeItem(position: Int): Any? {
		val item = super.removeItem(position) as? CopyableDragItem
		return item?.copyItem()
	}

	/**
	 * The assign-to option follows the view model's selection mode.
	 */
	override fun showAssignTo(): Boolean {
		return boardViewModel.isSelectionMode()
	}

	override fun addItem(pos: Int, item: ContactItem3?) {
		// Inserts the call or message wrapped in a BoardContact rather than the wrapper. Null and
		// other items are inserted unchanged.
		super.addItem(pos, item.unwrap())
	}

	/**
	 * Binds the long-press on view_feed and the assignee badge for both call and message rows.
	 */
	fun bindAssignedTo(item: BoardItem, holder: BaseFeedViewHolder) {
		val parent = holder.itemView.findViewById<View>(R.id.view_feed)

		parent.setOnLongClickListener {
			Logger.log(LogLevel.DEBUG, { "item $item" })
			Logger.log(LogLevel.DEBUG, { "item.assignedTo ${item.assignedTo}" })
			// An item assigned to another user asks for confirmation and consumes the long press.
			// The item moves only when Continue is pressed.
			if (boardViewModel.isAssignedToOtherUser(item)) {
				MaterialAlertDialogBuilder(parent.context, R.style.MaterialAlertDialog)
					.setMessage(
						parent.context.getString(
							R.string.warning_assign_contact,
							item.name,
							item.assignedTo?.assignedTitle,
							item.name
						)
					)
					.setNegativeButton(R.string.cancel_action) { _, _ ->
					}
					.setPositiveButton(R.string.continue_action) { _, _ ->
						boardViewModel.onItemsMoved(
							selectionSource,
							listOf(item as SelectableItem3),
							true,
							false
						)
					}
					.create()
					.show()
				true
			} else {
				// Otherwise the holder starts a drag from view_feed, and the listener returns
				// false, so the long click is reported as not consumed.
				Logger.log(LogLevel.DEBUG, { " return@setOnLongClickListener false " })
				holder.onLongClickDrag(this@ColumnFeedAdapter, parent)
				false
			}
		}

		val assignedTo = item.assignedTo
		// With no assignee the badge is hidden. With one, the name is set and the badge shows only
		// when show is true.
		if (assignedTo != null) {
			holder.itemView.findViewById<TextView>(R.id.tvAssigned).text =
				assignedTo.assignedTitle
			holder.itemView.findViewById<View>(R.id.llAssignedTo).isVisible =
				assignedTo.show
		} else {
			holder.itemView.findViewById<View>(R.id.llAssignedTo).isVisible = false
		}
	}

	/**
	 * Expanding shows the call button and hides the call type and time, and collapsing does the
	 * reverse. The three expanded-panel buttons archive the call, open the contact, and move it
	 * through onItemsMoved.
	 */
	fun bindRecentItem(holder: RecentViewHolder, item: BoardItem.CallItem, position: Int) {
		val itemBinding = holder.binding.expandableMessageContent
		val expandedBinding = holder.binding.expandedLayout

		setExpandListener(holder.binding.root) { _, expanded ->
			itemBinding.call?.isInvisible = !expanded
			itemBinding.callType.isInvisible = expanded
			itemBinding.time.isInvisible = expanded
		}

		toggleExpanded(holder.binding.root, position)

		expandedBinding.buttonArchive.setSafeClickListener {
			boardViewModel.onItemsAdded(selectionSource, listOf(item))
		}
		expandedBinding.buttonComment.setSafeClickListener {
			boardViewModel.onContactOpened(item.contactUuid)
		}
		expandedBinding.buttonTask.setSafeClickListener {
			boardViewModel.onItemsMoved(selectionSource, listOf(item), true, false)
		}
		bindAssignedTo(item, holder)

		// A tap on the avatar runs toggle and a tap on the row runs longTap, both through
		// toggleOrInvoke for this position. longTap also calls isExpanded, which itself runs the
		// holder's click handler.
		val toggle = {
			toggleOrInvoke(position) {
				boardViewModel.onContactOpened(item.contactUuid)
			}
		}

		// Opens the contact only while the row is collapsed
		val longTap = {
			toggleOrInvoke(position) {
				if (!holder.isExpanded()) {
					boardViewModel.onContactOpened(item.contactUuid)
				}
			}
		}

		// A long press on the avatar selects this position, starts action mode and returns true to
		// consume the press.
		val onLongTap = {
			selectAndStartActionMode(position)
			true
		}

		// Builds a fresh menu on each tap and anchors it at the end of the menu view.
		itemBinding.menu.setOnClickListener {
			val menuWindow = createRecentMenu(itemBinding.context, item)
			menuWindow.showAt(itemBinding.menu, FileContextMenu.GRAVITY_END)
		}
		itemBinding.call?.setSafeClickListener {
			boardViewModel.callNumber(item.contactUuid, item.normalizedPhone)
		}
		itemBinding.setAvatar(
			item.callerIconState
		)
		itemBinding.contactImage.setOnLongClickListener { onLongTap() }
		// Red marks a big spammer or a missed call. Any other call keeps the title color.
		val color = if (!item.isBigSpammer && item.callDetails != CallType.MISSED) {
			R.color.contact_title
		} else {
			R.color.warning_red
		}
		itemBinding.setContactName(item.name, color)

		// The leader marker is touched only while the leader tag is enabled. It needs a contact from
		// the server with a task.
		if (FeatureFlags.ENABLE_LEADER_TAG) {
			itemBinding.setLeaderMarkerVisible(item.isContactFromServer && item.task != null)
		}
		itemBinding.setLabel(item.label)
		itemBinding.setJobTitle(item.jobTitle)
		itemBinding.setTime(
			item.formatTime(boardTimeFormatter)
		)
		itemBinding.setType(item.callDetails)
		// At most 2 tags are passed to the row, after tagsUtils maps them.
		itemBinding.setTags(tagsUtils.mapAndLimitTags(item.tags, 2))
		itemBinding.setNotes(item.notes)
		itemBinding.setSpamCount(item.spamReportCount)

		// The task info panel is computed only when the call has a task. The sort type is read
		// from a new TaskSortPreferences on every bind, and the TaskWithCaller is built with a
		// null second field and false.
		itemBinding.bindTask(
			item.task,
			item.task?.let {
				taskViewStateAdapter.toViewState(TaskWithCaller(it, null, false), TaskSortPreferences(itemBinding.context).type).infoPanel
			}
		)

		itemBinding.contactImage.setSafeClickListener { toggle() }
		itemBinding.setSafeClickListener { longTap() }

		itemBinding.applyDefaultPadding()

		animateSelectionFlip(holder, position)
	}

	fun bindSectionHolder(
		holder: SectionViewHolder,
		position: Int
	) {
	}

	fun bindNoteHolder(
		holder: NoteViewHolder,
		position: Int
	) {
	}

	fun bindFooterHolder(
		holder: FooterViewHolder,
		position: Int
	) {
	}

	/**
	 * Follows bindRecentItem, with these differences: the expand listener is set on
	 * holder.itemView and toggles no call type. The comment button opens contact details with a
	 * null second argument, and the row shows the display name, message text and seen state
	 * instead of tags, task and spam count.
	 */
	fun bindMessageItem(
		holder: MessageViewHolder,
		item: BoardItem.MessageItem,
		position: Int
	) {

		val itemBinding = holder.binding.expandableMessageContent
		val expandedBinding = holder.binding.expandedLayout

		setExpandListener(holder.itemView) { _, expanded ->
			itemBinding.call?.isInvisible = !expanded
			itemBinding.time.isInvisible = expanded
		}

		toggleExpanded(holder.itemView, position)

		expandedBinding.buttonArchive.setSafeClickListener {
			boardViewModel.onItemsAdded(selectionSource, listOf(item))
		}

		expandedBinding.buttonComment.setSafeClickListener {
			boardViewModel.onOpenContactDetails(item.contactUuid, null)
		}

		expandedBinding.buttonTask.setSafeClickListener {
			boardViewModel.onItemsMoved(selectionSource, listOf(item), true, false)
		}

		bindAssignedTo(item, holder)

		val toggle = {
			toggleOrInvoke(position) {
				boardViewModel.onContactOpened(item.contactUuid)
			}
		}

		// Opens the contact only while the row is collapsed
		val longTap = {
			toggleOrInvoke(position) {
				if (!holder.isExpanded()) {
					boardViewModel.onContactOpened(item.contactUuid)
				}
			}
		}

		val onLongTap = {
			selectAndStartActionMode(position)
			true
		}

		itemBinding.menu.setOnClickListener {
			val menuWindow = createMessageMenu(itemBinding.context, item)
			menuWindow.showAt(itemBinding.menu, FileContextMenu.GRAVITY_END)
		}

		itemBinding.call?.setSafeClickListener {
			boardViewModel.callNumber(item.contactUuid, item.normalizedPhone)
		}

		// Only a big spammer turns the name red. Unlike call rows, missed status plays no part.
		itemBinding.setAvatar(item.callerIconState)
		// Big spammers' messages use the warning color for the name.
		val color =
			if (item.isBigSpammer) R.color.warning_red
			else R.color.contact_title
		itemBinding.setContactName(item.displayName, color)

		itemBinding.setTime(
			item.formatTime(boardTimeFormatter)
		)
		itemBinding.setJobTitle(item.jobTitle)
		itemBinding.setMessage(item.text)
		itemBinding.setIsSeen(item.isSeen)
		itemBinding.contactImage.setSafeClickListener { toggle() }
		itemBinding.contactImage.setOnLongClickListener { onLongTap() }
		itemBinding.setSafeClickListener { longTap() }

		itemBinding.applyDefaultPadding()

		animateSelectionFlip(holder, position)
	}

	/**
	 * These helpers treat a BoardContact as the call or message it wraps. addItem and
	 * onBindViewHolder both rely on that.
	 */
	companion object {
		private fun ContactItem3?.unwrap(): ContactItem3? {
			// Call is tried before message. When neither matches, the receiver itself is returned,
			// including null and a BoardContact wrapping something else.
			return toCallEvent() ?: toMessageEvent() ?: this
		}

		/**
		 * Gives null for a null receiver, for a message, and for a BoardContact that wraps
		 * anything other than a call.
		 */
		private fun ContactItem3?.toCallEvent(): BoardItem.CallItem? {
			return when (val item = this) {
				is BoardItem.CallItem -> item
				is BoardContact -> item.original as? BoardItem.CallItem
				else -> null
			}
		}

		/**
		 * Works like toCallEvent but for messages, so a BoardContact wrapping a call gives null.
		 */
		private fun ContactItem3?.toMessageEvent(): BoardItem.MessageItem? {
			return when (val item = this) {
				is BoardItem.MessageItem -> item
				is BoardContact -> item.original as? BoardItem.MessageItem
				else -> null
			}
		}
	}

	/**
	 * Base for rows that expand. isExpanded runs the subclass's click handler: true when the tap
	 * expanded or collapsed the row.
	 */
	abstract class BaseFeedViewHolder(
		private val adapter: ColumnFeedAdapter,
		private val binding: ViewBinding,
		grabView: View,
		private val recyclerView: () -> RecyclerView,
		private val layout: ExpandableLayout?,
	) : SelectableViewHolder(
		adapter, binding,
		grabView,
		true,
		null
	), ExpandableViewHolder {

		fun isExpanded(): Boolean {
			return expandableItemClickHandler.handleClick()
		}

		/**
		 * Subclasses set this in their own property initializers, which run after the base
		 * constructor, so the base class must not read it during construction.
		 */
		abstract val expandableItemClickHandler: ExpandableItemClickHandler
	}

	/**
	 * Footer, section and note holders extend SelectableViewHolder directly, so they have neither
	 * isExpanded nor a click handler. They pass false where BaseFeedViewHolder passes true, and
	 * their content view as the grab view.
	 */
	class FooterViewHolder(
		private val adapter: ColumnFeedAdapter,
		private val binding: ItemBoardFooterBinding,
		override val expandableLayout: ExpandableLayout?
	) : SelectableViewHolder(
		adapter, binding, binding.content,
		false,
		null
	), ExpandableViewHolder

	class SectionViewHolder(
		private val adapter: ColumnFeedAdapter,
		private val binding: ItemBoardSectionBinding,
		override val expandableLayout: ExpandableLayout?
	) : SelectableViewHolder(
		adapter, binding, binding.content,
		false,
		null
	), ExpandableViewHolder

	class NoteViewHolder(
		private val adapter: ColumnFeedAdapter,
		private val binding: ItemBoardNoteBinding,
		override val expandableLayout: ExpandableLayout?
	) : SelectableViewHolder(
		adapter, binding, binding.content,
		false,
		null
	), ExpandableViewHolder

	/**
	 * Drags and clicks use expandableMessageContent as the grab view. The RecyclerView lambda and
	 * the expandable layout are shared with the click handler below.
	 */
	class MessageViewHolder(
		private val adapter: ColumnFeedAdapter,
		val binding: ItemBoardMessageBinding,
		val recyclerView: () -> RecyclerView,
		override val expandableLayout: ExpandableLayout?
	) : BaseFeedViewHolder(
		adapter,
		binding,
		binding.expandableMessageContent,
		recyclerView,
		expandableLayout
	) {
		/**
		 * Built from this holder, the layout and the lambda given by onCreateViewHolder, and read
		 * through isExpanded during message-row taps.
		 */
		override val expandableItemClickHandler: ExpandableItemClickHandler =
			ExpandableItemClickHandler(this, expandableLayout, recyclerView)
	}

	/**
	 * Same wiring as MessageViewHolder, for call rows inflated from ItemBoardRecentBinding.
	 */
	class RecentViewHolder(
		private val adapter: ColumnFeedAdapter,
		val binding: ItemBoardRecentBinding,
		val recyclerView: () -> RecyclerView,
		override val expandableLayout: ExpandableLayout?
	) : BaseFeedViewHolder(
		adapter,
		binding,
		binding.expandableMessageContent,
		recyclerView,
		expandableLayout
	) {
		override val expandableItemClickHandler: ExpandableItemClickHandler =
			ExpandableItemClickHandler(this, expandableLayout, recyclerView)
	}

	/**
	 * These five values, 0 through 4, must stay distinct and match both getItemViewType and
	 * onCreateViewHolder, or rows would get a holder for the wrong binding.
	 */
	class ViewType {

		companion object {
			const val CALL = 0
			const val MESSAGE = 1
			const val NOTE = 2
			const val SECTION = 3
			const val FOOTER = 4
		}
	}

}
