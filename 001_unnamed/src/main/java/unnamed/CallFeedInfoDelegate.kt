package unnamed

import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * Binds call rows and sends card taps, call taps and menu actions to handlers set from outside.
 * Every handler is a no-op until it is set.
 */
class CallFeedInfoDelegate(adapter: tzc<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
                           private val adapterDataHolder: SectionedData<BoardItem.CallItem>,
                           private val viewModel: ActiveStateListener,
                           private val toolbar: SearchToolbarView,
                           private val tagsUtils: TagLimiter,
                           private val sinceTimeHelper: RelativeDateFormatter,
                           private val taskViewStateAdapter: TaskViewStateAdapter,
                           private val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> = SelectionManager(
                               adapter
                           )
) : AbstractToolbarAdapter<BoardItem.CallItem, CallFeedInfoDelegate.CallFeedInfoViewHolder, RecyclerView.ViewHolder>(
    adapter,
    adapterDataHolder,
    selectionDelegate,
    viewModel,
    toolbar
) {

    private val actionModeCallback: ActionModeCallback = createActionModeCallback(toolbar)
    private val layoutResId: Int = R.layout.item_call_feed_info
    private val bindingFactory: ParentViewCreator<ViewBinding> = { CallFeedCardBinding.bind(it) }

    var actionsListener: DateRangeFilter? = null
    /**
     * Arguments go in by position as uuid, phone, sipName, email, whatever names the setter's type
     * uses.
     */
    private var contactHandler: (uuid: String, mPhone: String, mSipName: String?, mEmail: String) -> Unit = { _, _, _, _ -> }
    private var callHandler: (uuid: String, mPhone: String, mEmail: String) -> Unit = { _, _, _ -> }

    override fun getDataHolder(): SectionedData<BoardItem.CallItem> = adapterDataHolder

    override fun getLayoutId(): Int = layoutResId

    override fun getBindingFactory(): ParentViewCreator<ViewBinding> = bindingFactory

    override fun getToolbar(): SearchToolbarView {
        return toolbar
    }

    override fun getViewModel(): ActiveStateListener {
        return viewModel
    }

    override fun getSelectionDelegate(): SelectionManager<RecyclerView.ViewHolder> {
        return selectionDelegate
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BoardItem.CallItem
    }

    override fun onBind(
        position: Int,
        item: BoardItem.CallItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        super.bindItem(position, item, viewHolder)
        viewHolder.onBind { binding: CallFeedCardBinding ->
            bindFeedItem(item, position, viewHolder, binding)
        }
        handleSelectionState(viewHolder, position)
    }

    override fun getActionModeCallback(): ActionModeCallback = actionModeCallback

    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder {
        return CallFeedInfoViewHolder(bindingFactory(parent))
    }

    /**
     * In select state, archive sends every selected item to onSelectedDelete and consumes the id.
     * The casts throw if viewModel or any selected item has another type.
     */
    override fun canSelect(id: Int): Boolean {
        if (id == R.id.id_archive && isSelectState()) {
            (viewModel as SelectionActionsListener).onSelectedDelete(selected.map { it as ArchivableItem })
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
        // Card click and long click use the position from bind time. The overflow menu reads
        // adapterPosition when it is tapped.
        val onMenuClick = { runMenuAction(position, item) }
        val boundMenuLongClick = { onMenuLongClick(position) }
        binding.setSafeClick { onMenuClick() }
        binding.setLongClick { boundMenuLongClick() }
        feedView.menu.setOnClickListener { showFeedMenu(this, viewHolder, item, it) }
        feedView.call?.setSafeClickListener{ notifyCallClicked(item, it) }

        feedView.setAvatar(ContactNameFormatter.instance.buildDisplayItem(item.sourceCall, binding.context))
        // The alert shows only for outgoing missed calls, and only while the flag is on.
        if (FeatureFlags.alwaysEnabled) {
            feedView.setAlertVisible(item.isOutgoing && item.isMissed)
        }
        // The name is red for answered calls or for calls of type MISSED. Otherwise it uses the
        // title color.
        feedView.setName(
            item.name,
            if (item.isAnswered || item.type == CallType.MISSED) R.color.warning_red else R.color.contact_title
        )
        // A null or empty job title is shown as an empty string.
        feedView.setJobTitle(item.jobTitle.ifNullOrEmpty(""))
        feedView.setTime(item.formatDuration(sinceTimeHelper))
        feedView.setType(item.type)
        feedView.setTags(tagsUtils.limit(item.tags, 4))
        feedView.setNotes(item.notes)
        feedView.setSpamCount(item.spamCount)
        // Task state is built only when a task exists, and always collapsed.
        val taskInfoPanel = if (item.task != null) taskViewStateAdapter.toViewState(item.task!!, expanded = false) else null
        feedView.setTask(item.task, taskInfoPanel)
    }

    /**
     * Returns true so the long press is consumed after selection toggles.
     */
    private fun onMenuLongClick(position: Int): Boolean{
        this.toggleSelection(position)
        return true
    }

    fun setCallHandler(handler: (uuid: String, mPhone: String, mEmail: String) -> Unit) {
        callHandler = handler
    }

    fun setContactHandler(handler: (uuid: String, mName: String, mPhone:String?, mEmail: String?) -> Unit) {
        contactHandler = handler
    }

    private fun runMenuAction(position: Int, item: BoardItem.CallItem) {
        handleItemClick(position) {
            notifyContactSelected(item)
        }
    }

    private fun notifyContactSelected(item: BoardItem.CallItem) {
        contactHandler(item.uuid, item.phone, item.sipName, item.email)
    }

    private fun notifyCallClicked(item: BoardItem.CallItem, view: View){
        callHandler(item.uuid, item.phone, item.email)
    }

    /**
     * The menu is anchored to the card's menu button, not to the tapped view.
     */
    private fun showFeedMenu(binding: CallFeedCardBinding, vh: BindingListAdapter.BindingViewHolder, item: BoardItem.CallItem, anchor: View) {
        createFeedMenu(binding.context, vh.adapterPosition, item.uuid, item)
            .showAnchored(binding.feedView.menu, 7)
    }

    /**
     * Each entry sends its own menu id to menuHandler, together with the position and uuid
     * captured when the menu was built.
     */
    private fun createFeedMenu(
        context: Context,
        position: Int,
        uuid: String,
        item: BoardItem.CallItem
    ): FileContextMenu {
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

    /**
     * The label of the do-not-show entry is refreshed from menuItemState every time the menu is
     * built.
     */
    private fun addDoNotShowMenuItem(
        menu: FileContextMenu,
        position: Int,
        item: BoardItem.CallItem
    ) {
        menu.updateItem(
            R.id.menu_do_not_show_contact,
            R.id.menu_do_not_show_contact_text,
            menuItemState(menu.context)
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

    /**
     * Passes item.uuid as the content uuid, as the other entries do with the uuid given to the
     * menu.
     */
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
     * Returns false, meaning unhandled, until setMenuHandler replaces it.
     */
    private var menuHandler: (Int, Int, contentUuid: String, item: BoardItem.CallItem) -> Boolean = { _, _, _, _ -> false }

    fun setMenuHandler(handler: (Int, Int, String, BoardItem.CallItem) -> Boolean) {
        menuHandler = handler
    }

    class CallFeedInfoViewHolder(
        containerView: ViewBinding
    ) : SelectableAdapter.SelectableViewHolder(
        containerView
    )

}
