/*
 * Renders tagged contacts as selectable rows and routes row and menu actions to
 * ContactsScreenModel. onBind binds the selection state, fills the ContactItemBinding2 row through
 * bindTaskItem and then applies the flip state. A tap goes through flipOrClick with a callback
 * that hands the item to the view model, and a long press flips the row. The more button leaves
 * selection mode and opens a per-item popup menu. The delete toolbar action passes every flipped
 * item to the view model.
 */
package unnamed

import ai.sync.calls.App

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.tormetia.leader.R

class ContactTagDetailsAdapter(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val taskViewStateAdapter: TaskViewStateAdapter,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<TagContactListItem>,
    private val viewModel: ContactsScreenModel,
    private val toolbar: Toolbar,
    delegate: SelectionManager<RecyclerView.ViewHolder>
) : AbstractToolbarAdapter<TagContactListItem, SelectableAdapter.SelectableViewHolder, RecyclerView.ViewHolder>(adapter, adapterDataHolder, delegate, viewModel, toolbar) {

    /**
     * These overrides expose the same holder and selection manager that are passed to the base
     * constructor.
     */
    override val dataHolder: SectionedData<TagContactListItem> = adapterDataHolder

    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> = delegate

    /**
     * Built once from the toolbar and returned from getActionModeCallback, so each action mode
     * started by this adapter uses this one instance.
     */
    private val menuHelper = elevateActionModeToolbar(toolbar = toolbar)

    override val layoutId: Int
        get() = R.layout.item_view_contact_tag_details_list

    override val bindingFactory: (View) -> ViewBinding
        get() = ViewBindingFactory

    /**
     * Claims a position only when the item there is a TagContactListItem, so other item types in
     * the list are not bound here.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is TagContactListItem

    fun isSwipeEnabled(): Boolean = false

    override fun isSelectionEnabled(): Boolean = true

    /**
     * The click lambdas capture the position and item at bind time, so a recycled holder gets
     * fresh lambdas on its next bind.
     */
    private fun bindTaskItem(item: TagContactListItem, position: Int, binding: ContactItemBinding2) {
        val onRemoveListener = {
            onDeleteRequested(position, item)
        }
        val onSelectListener = {
            selectItem(position)
        }
        binding.setRootSafeClick { onClickAction(onRemoveListener, it) }
        binding.setRootLongClick { onLongClickAction(onSelectListener, it) }
        // A blank display name marks the contact as private, which hides the phone row further
        // down.
        val isPrivate = item.displayName.isBlank()
        val phone = phoneNumberHelper.formatNumber(item.phone)
        val isBiz = item.isBigSpamer
        // Each text falls back to the formatted phone passed through wrapUnicode when its own
        // field is empty.
        val displayName = item.displayName.ifEmpty { phone.wrapUnicode() }
        val displayTitle = item.job.ifEmpty { phone.wrapUnicode() }
        val displayCompany = item.company.ifEmpty { phone.wrapUnicode() }
        // The secondary line starts from jobAtCompany and goes through orDefault with the company
        // text and then the title text as fallbacks.
        val displayJob = item.jobAtCompany.ifEmpty { phone.wrapUnicode() }.orDefault(displayCompany).orDefault(displayTitle)
        binding.contactImage.applyIconState(item.photo, binding.root.context.isDarkMode().not())
        // Rows flagged isBigSpamer draw the name in the warning colour, and all other rows use the
        // normal text colour.
        binding.contactNameText.setTextColor(ContextCompat.getColor(binding.root.context, if (isBiz) R.color.warning_red else R.color.text))
        binding.contactNameText.setText(displayName)
        binding.labelText.setText(item.label)
        binding.labelText.setVisible(item.label.orEmpty().isNotBlank())
        bindTask(binding, item.task)
        binding.contactFieldText.setText(displayJob)
        binding.contactFieldText.setVisibilityIfNotEmpty(displayJob)
        // The phone row is hidden for private contacts and for one fixed raw phone value.
        binding.contactPhoneText.isVisible = isPrivate.not() && item.phone != "00000000000000000000"
        binding.contactPhoneText.setText(phone)
        // This must run after both setText calls because it compares the texts currently shown. It
        // can only hide the field, so the visibility set by setVisibilityIfNotEmpty otherwise
        // stays.
        binding.contactFieldText.hideFieldIfSameAsPhone(binding.contactPhoneText)
        binding.viewTags.setTags(item.tagList)
        binding.noteContainer.isVisible = item.note.isNotEmpty()
        binding.note.setText(item.note)
        // The count text is set even when the view is hidden at zero reports.
        binding.spamCount.isVisible = item.spamCount > 0
        binding.spamCount.setText(binding.root.context.getLocalizedString(
            R.string.spam_reports_count,
            item.spamCount
        ))
        // The background is cleared on every bind. The container shows only when assignedTo.show
        // is true, so a null assignedTo hides it.
        binding.footer.assignedContainer.background = null
        binding.footer.assignedContainer.isVisible = item.assignedTo?.show == true
        binding.footer.assignedText.setText(item.assignedTo?.assignedTitle)
        binding.more.setOnClickListener { onMoreClicked(binding, item, it) }
    }

    private fun onClickAction(callback: () -> Unit, view: View) {
        callback()
    }

    private fun onLongClickAction(callback: () -> Boolean, view: View): Boolean {
        return callback()
    }

    private fun selectItem(position: Int): Boolean {
        flipItem(position)
        return true
    }

    /**
     * This is the tap handler: flipOrClick receives the position and a callback that passes the
     * item to viewModel.selectItem.
     */
    private fun onDeleteRequested(position: Int, item: TagContactListItem) {
        flipOrClick(position) {
            onRemoveItem(item)
        }
    }

    private fun onRemoveItem(item: TagContactListItem) {
        viewModel.selectItem(item)
    }

    /**
     * Leaves selection mode first, then anchors the popup at the more button using the menu's own
     * gravity.
     */
    private fun onMoreClicked(binding: ContactItemBinding2, item: TagContactListItem, view: View) {
        exitSelectionMode()
        val menuWindow = createItemMenu(context = binding.root.context, item)
        menuWindow.showAt(binding.more, menuWindow.gravity)
    }

    /**
     * The WhatsApp entry shows only when isWhatsAppInstalled returns true, and the archive entry
     * is always hidden. Each remaining entry forwards this item's uuid, phone number or name to
     * the view model.
     */
    private fun createItemMenu(context: Context, item: TagContactListItem): FileContextMenu {
        val menu = FileContextMenu(context = context, layoutId = R.layout.item_menu_tag_details)
        menu.setItemVisible(R.id.send_whatsapp, isWhatsAppInstalled())
        menu.setItemVisible(R.id.menu_archive, false)
        menu.setOnItemClick(R.id.send_whatsapp) { onWhatsappClicked(item) }
        menu.setOnItemClick(R.id.send_sms) { onSmsClicked(item) }
        menu.setOnItemClick(R.id.menu_call) { onCallClicked(item) }
        menu.addDoNotShowItem(item.contactUuid)
        menu.setOnItemClick(R.id.menu_delete) { onDeleteItem(item) }
        return menu
    }

    private fun onWhatsappClicked(item: TagContactListItem) {
        viewModel.sendMessage(contactUuid = item.contactUuid, phoneNumber = item.phoneNumber)
    }

    private fun onSmsClicked(item: TagContactListItem) {
        viewModel.startCall(
            contactUuid = item.contactUuid,
            phoneNumber = item.phoneNumber,
            contactName = item.displayName,
            subscriptionId = item.lastCallSimSubscriptionId
        )
    }

    private fun onCallClicked(item: TagContactListItem) {
        viewModel.callContact(contactUuid = item.contactUuid, phoneNumber = item.phoneNumber)
    }

    private fun onDeleteItem(item: TagContactListItem) {
        viewModel.deselectItem(item)
    }

    /**
     * Sets the label of the do-not-show entry from getDontShowInAppMessage, and a click removes
     * the contact by uuid through the view model.
     */
    private fun FileContextMenu.addDoNotShowItem(contactUuid: String) {
        updateItem(itemId = R.id.menu_do_not_show_contact, textId = R.id.menu_do_not_show_contact_text, text = getDontShowInAppMessage(context = context))
        setOnItemClick(id = R.id.menu_do_not_show_contact) { onDoNotShowContact(contactUuid) }
    }

    private fun onDoNotShowContact(contactUuid: String) {
        viewModel.removeContact(contactUuid)
    }

    /**
     * Reads the sort type from preferences on every bind. With a null task, the title and icon are
     * hidden and TaskInfoPanelRenderer gets a null panel; otherwise the panel comes from the
     * task's view state.
     */
    private fun bindTask(binding: ContactItemBinding2, task: Task2?) {
        var taskViewState: TaskViewState? = null
        val sortType = TaskSortPreferences(binding.root.context).type
        if (task != null) {
            // Tasks in this list are shown without caller info or assignee.
            taskViewState = taskViewStateAdapter.toViewState(
                TaskWithCaller(task = task, callerInfo = null, showAssignedTo = false),
                sortType
            )
        }
        binding.taskTitle.isVisible = task != null
        binding.taskTitle.setText(task?.title)
        binding.taskImage.isVisible = task != null
        TaskInfoPanelRenderer.bind(binding.taskInfo, taskViewState?.infoPanel, sortType)
    }

    /**
     * A blank field never counts as a match, so an empty field next to an empty phone stays as it
     * was.
     */
    private fun TextView.hideFieldIfSameAsPhone(phoneTextView: TextView) {
        val fieldText = text.toString()
        val phoneText = phoneTextView.text.toString()
        if (fieldText.isNotBlank() && fieldText == phoneText) {
            isVisible = false
        }
    }

    /**
     * The order is selection state, then row content, then flip state, so the flip state is
     * applied over the freshly bound row.
     */
    override fun onBind(position: Int, item: TagContactListItem, viewHolder: BindingViewHolder) {
        bindSelection(position, item, viewHolder)
        viewHolder.withBinding<ContactItemBinding2> {
            bindTaskItem(item, position, this)
        }
        bindFlipState(viewHolder, position)
    }

    override fun getActionModeCallback(): ActionModeCallback = menuHelper

    /** Redraws every row, e.g. after the tag list changed. */
    fun refreshItems() = selectionDelegate.notifyDataChanged()

    override fun getToolbar(): Toolbar = toolbar

    override fun getViewModel(): ContactsScreenModel = viewModel

    /**
     * The delete action casts each flipped item to Receiver, passes the list to onSelectedDelete
     * and consumes the event. Every other id goes to the base class.
     */
    override fun canSelect(id: Int): Boolean {
        when (id) {
            R.id.id_delete -> {
                viewModel.onSelectedDelete(flippedItems.map {
                    it as Receiver
                })
                return true
            }

            else -> return super.canSelect(id)
        }
    }
}
