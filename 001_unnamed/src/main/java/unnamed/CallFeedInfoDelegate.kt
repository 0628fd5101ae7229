/*
 * Binds call entries from the sectioned board data into feed cards and turns taps, long presses
 * and card menu picks into callbacks that the host sets from outside. onBind works in a fixed
 * order: it applies the selection state from the base adapter, then fills the card from the item,
 * then applies the flip state. Three handler fields start as no-ops and are replaced through their
 * setters. Every card menu entry goes through the single menuHandler, tagged with its menu id.
 * While items are selected, the archive toolbar action is sent to the view model instead of the
 * base class.
 */
package unnamed

import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class CallFeedInfoDelegate(adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
                           adapterDataHolder: SectionedData<BoardItem.CallItem>,
                           private val viewModel: ActiveStateListener,
                           private val toolbar: SearchToolbarView,
                           private val tagsUtils: TagLimiter,
                           private val sinceTimeHelper: RelativeDateFormatter,
                           private val taskViewStateAdapter: TaskViewStateAdapter,
                           override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> = SelectionManager(
                               adapter
                           )
) : AbstractToolbarAdapter<BoardItem.CallItem, CallFeedInfoDelegate.CallFeedInfoViewHolder, RecyclerView.ViewHolder>(
    adapter,
    adapterDataHolder,
    selectionDelegate,
    viewModel,
    toolbar
) {

    /**
     * Built once, when the delegate is constructed, from the same toolbar the base adapter
     * receives.
     */
    private val actionModeCallback: ActionModeCallback = elevateActionModeToolbar(toolbar)
    private val layoutResId: Int = R.layout.item_call_feed_info
    /**
     * Binds an already inflated card view; createViewHolder passes the parent straight to this
     * factory.
     */
    override val bindingFactory: (View) -> ViewBinding = { CallFeedCardBinding.bind(it) }

    var actionsListener: DateRangeFilter? = null
    /**
     * No-op until setContactHandler is called, so taps before then do nothing.
     */
    private var contactHandler: (uuid: String, mPhone: String, mSipName: String?, mEmail: String) -> Unit = { _, _, _, _ -> }
    private var callHandler: (uuid: String, mPhone: String, mEmail: String) -> Unit = { _, _, _ -> }

    /**
     * Exposes the constructor's adapterDataHolder as the base class's data source.
     */
    override val dataHolder: SectionedData<BoardItem.CallItem> get() = adapterDataHolder

    override val layoutId: Int get() = layoutResId

    override fun getToolbar(): SearchToolbarView {
        return toolbar
    }

    override fun getViewModel(): ActiveStateListener {
        return viewModel
    }

    /**
     * Claims a position only when the item there is a CallItem; any other BoardItem type is left
     * to other delegates.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BoardItem.CallItem
    }

    override fun onBind(
        position: Int,
        item: BoardItem.CallItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        // Selection is bound before the content and flip state after it, so the flip visuals are
        // applied last on the freshly bound card.
        bindSelection(position, item, viewHolder)
        viewHolder.withBinding<CallFeedCardBinding> {
            bindFeedItem(item, position, viewHolder, this)
        }
        bindFlipState(viewHolder, position)
    }

    override fun getActionModeCallback(): ActionModeCallback = actionModeCallback

    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder {
        return CallFeedInfoViewHolder(bindingFactory(parent))
    }

    override fun canSelect(id: Int): Boolean {
        // Only the archive action with a non-empty selection is handled here: the flipped items go
        // to the view model's onSelectedDelete as Receivers and true is returned so the base class
        // does not handle it too.
        if (id == R.id.id_archive && hasSelection()) {
            (viewModel as SelectionActionsListener).onSelectedDelete(flippedItems.map { it as Receiver })
            return true
        }
        return super.canSelect(id)
    }

    private fun bindFeedItem(
        item: BoardItem.CallItem,
        position: Int,
        viewHolder: BindingListAdapter.BindingViewHolder,
        binding: CallFeedCardBinding
    ) = with(binding) {
        // The tap goes through flipOrClick with the contact notification as its click action; a
        // long press always flips the item.
        val onMenuClick = { runMenuAction(position, item) }
        val boundMenuLongClick = { onMenuLongClick(position) }
        binding.root.setSafeClickListener { onMenuClick() }
        binding.root.setOnLongClickListener { boundMenuLongClick() }
        feedView.menu.setOnClickListener { showFeedMenu(this, viewHolder, item, it) }
        // The call button is nullable, so a card layout without it gets no call listener.
        feedView.call?.setSafeClickListener{ notifyCallClicked(item, it) }

        feedView.setAvatar(item.callerIconState)
        // The alert shows only for outgoing calls nobody answered (no duration), and only while the flag is on.
        if (FeatureFlags.alwaysEnabled) {
            feedView.setAlertVisible(item.callDetails == CallType.OUTGOING && item.duration == 0)
        }
        // The name is red for big spammers or for calls of type MISSED. Otherwise it uses the
        // title color.
        feedView.setContactName(
            item.name,
            if (item.isBigSpammer || item.callDetails == CallType.MISSED) R.color.warning_red else R.color.contact_title
        )
        // A missing job title is shown as an empty string rather than null.
        feedView.setJobTitle(item.jobTitle.orEmpty())
        // The time text comes from the item's own formatDuration, using the relative date
        // formatter.
        feedView.setTime(item.formatDuration(sinceTimeHelper))
        feedView.setType(item.callDetails)
        // At most 4 tags are passed to the card.
        feedView.setTags(tagsUtils.mapAndLimitTags(item.tags, 4))
        feedView.setNotes(item.notes)
        feedView.setSpamCount(item.spamReportCount)
        // Task state is built only when a task exists, without caller info (as on the tag lists).
        val taskInfoPanel = item.task?.let { task ->
            taskViewStateAdapter.toViewState(
                TaskWithCaller(task = task, callerInfo = null, showAssignedTo = false),
                TaskSortPreferences(feedView.context).type
            ).infoPanel
        }
        // Called even when there is no task, with a null task and null panel, so a recycled card
        // gets no leftover task from its last item.
        feedView.bindTask(item.task, taskInfoPanel)
    }

    private fun onMenuLongClick(position: Int): Boolean{
        this.flipItem(position)
        // Returning true consumes the long press, so the normal click listener does not also fire.
        return true
    }

    fun setCallHandler(handler: (uuid: String, mPhone: String, mEmail: String) -> Unit) {
        callHandler = handler
    }

    fun setContactHandler(handler: (uuid: String, mName: String, mPhone:String?, mEmail: String?) -> Unit) {
        contactHandler = handler
    }

    private fun runMenuAction(position: Int, item: BoardItem.CallItem) {
        flipOrClick(position) {
            notifyContactSelected(item)
        }
    }

    private fun notifyContactSelected(item: BoardItem.CallItem) {
        // Arguments go in the order uuid, normalized phone, display name, then email, with a
        // missing email as an empty string.
        contactHandler(item.uuid, item.normalizedPhone, item.displayName, item.email.orEmpty())
    }

    private fun notifyCallClicked(item: BoardItem.CallItem, view: View){
        callHandler(item.uuid, item.normalizedPhone, item.email.orEmpty())
    }

    private fun showFeedMenu(binding: CallFeedCardBinding, vh: BindingListAdapter.BindingViewHolder, item: BoardItem.CallItem, anchor: View) {
        // Uses the holder's adapterPosition at tap time, not the position captured when the card
        // was bound.
        createFeedMenu(binding.context, vh.adapterPosition, item.uuid, item)
            .show(binding.feedView.menu)
    }

    private fun createFeedMenu(
        context: Context,
        position: Int,
        uuid: String,
        item: BoardItem.CallItem
    ): FileContextMenu {
        // Each entry of layout_menu_feed is wired to a notify method that passes its own menu id
        // on to menuHandler.
        return FileContextMenu(context, R.layout.layout_menu_feed).apply {
            setOnItemClick(
                R.id.menu_proposal,
                { notifyProposal(position, uuid, item) })
            setOnItemClick(
                R.id.menu_business_card,
                { notifyBusinessCard(position, uuid, item) })
            setOnItemClick(
                R.id.menu_archive,
                { notifyArchive(position, uuid, item) })
            setOnItemClick(
                R.id.menu_add_note,
                { notifyAddNote(position, uuid, item) })
            setOnItemClick(
                R.id.menu_add_task,
                { notifyAddTask(position, uuid, item) })
            addDoNotShowMenuItem(this, position, item)
            setOnItemClick(
                R.id.menu_edit_contact,
                { notifyEditContact(position, uuid, item) })
        }
    }

    private fun addDoNotShowMenuItem(
        menu: FileContextMenu,
        position: Int,
        item: BoardItem.CallItem
    ) {
        // The do-not-show text is replaced with the message from getDontShowInAppMessage before
        // its click is wired, each time the menu is built.
        menu.updateItem(
            R.id.menu_do_not_show_contact,
            R.id.menu_do_not_show_contact_text,
            getDontShowInAppMessage(menu.context)
        )
        menu.setOnItemClick(
            R.id.menu_do_not_show_contact,
            { notifyDoNotShow(position, item) })
    }

    private fun notifyProposal(position: Int, contentUuid: String, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_proposal, contentUuid, item)
    }

    private fun notifyBusinessCard(position: Int, contentUuid: String, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_business_card, contentUuid, item)
    }

    private fun notifyAddNote(position: Int, contentUuid: String, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_add_note, contentUuid, item)
    }

    private fun notifyAddTask(position: Int, contentUuid: String, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_add_task, contentUuid, item)
    }

    private fun notifyDoNotShow(position: Int, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_do_not_show_contact, item.uuid, item)
    }

    private fun notifyArchive(position: Int, contentUuid: String, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_archive, contentUuid, item)
    }

    private fun notifyEditContact(position: Int, contentUuid: String, item: BoardItem.CallItem) {
        menuHandler(position, R.id.menu_edit_contact, contentUuid, item)
    }

    /**
     * Defaults to returning false for every menu id until setMenuHandler supplies a real handler.
     */
    private var menuHandler: (Int, Int, contentUuid: String, item: BoardItem.CallItem) -> Boolean = { _, _, _, _ -> false }

    fun setMenuHandler(handler: (Int, Int, String, BoardItem.CallItem) -> Boolean) {
        menuHandler = handler
    }

    /**
     * Adds nothing to SelectableViewHolder; it only passes the card binding through.
     */
    class CallFeedInfoViewHolder(
        containerView: ViewBinding
    ) : SelectableAdapter.SelectableViewHolder(
        containerView
    )

}
