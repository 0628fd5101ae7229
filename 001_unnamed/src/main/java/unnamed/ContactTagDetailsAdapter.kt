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

/**
 * Rows support selection but not swipe. The action mode uses the toolbar-elevating helper.
 */
class ContactTagDetailsAdapter(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val taskViewStateAdapter: TaskViewStateAdapter,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    private val adapterDataHolder: SectionedData<TagContactListItem>,
    private val viewModel: ContactsScreenModel,
    private val toolbar: Toolbar,
    private val delegate: SelectionManager<RecyclerView.ViewHolder>
) : AbstractToolbarAdapter<TagContactListItem, Any, RecyclerView.ViewHolder>(adapter, adapterDataHolder, delegate, viewModel, toolbar) {

    private val menuHelper = ViewHolderClickHelper.elevateActionModeToolbar(toolbar = toolbar)

    override val layoutId: Int
        get() = R.layout.item_view_contact_tag_details_list

    override val bindingFactory: (View) -> ViewBinding
        get() = ViewBindingFactory

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is TagContactListItem

    override fun isSwipeEnabled(): Boolean = false

    override fun isSelectionEnabled(): Boolean = true

    private fun bindTaskItem(item: TagContactListItem, position: Int, binding: ContactItemBinding2) {
        // A root click goes through handleItemClick and ends in viewModel.selectItem. A long click
        // toggles selection at this position.
        val onRemoveListener = {
            onDeleteRequested(position, item)
        }
        val onSelectListener = {
            selectItem(position)
        }
        binding.setRootSafeClick { onClickAction(onRemoveListener, it) }
        binding.setRootLongClick { onLongClickAction(onSelectListener, it) }
        // A blank display name marks the contact as private, which hides the phone line.
        val isPrivate = item.displayName.isBlank()
        val phone = phoneNumberHelper.formatNumber(item.phone)
        val isBiz = item.isBigSpamer
        // Empty name, job and company fall back to the formatted phone, wrapped by wrapUnicode.
        val displayName = item.displayName.ifEmpty { phone.wrapUnicode() }
        val displayTitle = item.job.ifEmpty { phone.wrapUnicode() }
        val displayCompany = item.company.ifEmpty { phone.wrapUnicode() }
        val displayJob = item.jobAtCompany.ifEmpty { phone.wrapUnicode() }.orDefault(displayCompany).orDefault(displayTitle)
        binding.contactImage.applyIconState(item.photo, mask = binding.root.context.isDarkMode.not())
        binding.contactNameText.setTextColor(ContextCompat.getColor(binding.root.context, if (isBiz) R.color.warning_red else R.color.text))
        binding.contactNameText.setText(displayName)
        binding.labelText.setText(item.label)
        binding.labelText.setVisible(item.label.orEmpty().isNotBlank())
        bindTask(binding, item.task)
        binding.contactFieldText.setText(displayJob)
        binding.contactFieldText.setVisibilityIfNotEmpty(displayJob)
        // The phone line shows only for a non-private contact whose number is not the all-zero
        // string.
        binding.contactPhoneText.showIf(isPrivate.not() && item.phone != "00000000000000000000")
        binding.contactPhoneText.setText(phone)
        // This must run after both texts are set, because it compares the rendered text. It only
        // ever hides the field and never shows it.
        binding.contactFieldText.hideFieldIfSameAsPhone(binding.contactPhoneText)
        binding.viewTags.setTags(item.tagList)
        binding.noteContainer.showIf(item.note.isNotEmpty())
        binding.note.setText(item.note)
        binding.spamCount.showIf(item.spamCount > 0)
        binding.spamCount.setText(binding.root.context.getLocalizedString(
            baseResId = R.string.spam_reports_count,
            arg0 = item.spamCount
        ))
        binding.assignedTo.container.background = null
        // Shown only when isShow is true. A null assignedTo hides it.
        binding.assignedTo.container.isVisible = item.assignedTo?.isShow == true
        binding.assignedTo.text.setText(item.assignedTo?.assignedTitle)
        binding.more.setOnClickListener { onMoreClicked(binding, item, it) }
    }

    private fun onClickAction(callback: () -> Unit, view: View) {
        callback()
    }

    private fun onLongClickAction(callback: () -> Boolean, view: View): Boolean {
        return callback()
    }

    /**
     * Always returns true, and onLongClickAction hands that back as the long-click result.
     */
    private fun selectItem(position: Int): Boolean {
        toggleSelection(position)
        return true
    }

    private fun onDeleteRequested(position: Int, item: TagContactListItem) {
        handleItemClick(adapterPosition = position) {
            onRemoveItem(item)
        }
    }

    private fun onRemoveItem(item: TagContactListItem) {
        viewModel.selectItem(item)
    }

    private fun onMoreClicked(binding: ContactItemBinding2, item: TagContactListItem, view: View) {
        // Selection mode is left before the popup opens.
        exitSelectionMode()
        val menuWindow = createItemMenu(context = binding.root.context, item)
        // The popup is shifted up by its own height and 15 units to the left of the more button.
        menuWindow.showAt(view = binding.more, aboveOffset = menuWindow.popupHeight(), leftOffset = -15f)
    }

    private fun createItemMenu(context: Context, item: TagContactListItem): FileContextMenu {
        val menu = FileContextMenu(context = context, layoutId = R.layout.item_menu_tag_details)
        // WhatsApp appears only when the app is installed. Archive is always hidden in this list.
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
        viewModel.sendMessage(contactUuid = item.contactUuid, phone = item.phoneNumber)
    }

    /**
     * The SMS entry calls viewModel.startCall, passing the name and last SIM subscription id.
     */
    private fun onSmsClicked(item: TagContactListItem) {
        viewModel.startCall(
            contactUuid = item.contactUuid,
            phone = item.phoneNumber,
            name = item.displayName,
            lastCallSimSubscriptionId = item.lastCallSimSubscriptionId
        )
    }

    private fun onCallClicked(item: TagContactListItem) {
        viewModel.callPhone(contactUuid = item.contactUuid, phone = item.phoneNumber)
    }

    /**
     * The delete entry deselects the item in the view model.
     */
    private fun onDeleteItem(item: TagContactListItem) {
        viewModel.deselectItem(item)
    }

    private fun FileContextMenu.addDoNotShowItem(contactUuid: String) {
        updateItem(itemId = R.id.menu_do_not_show_contact, textId = R.id.menu_do_not_show_contact_text, text = getDontShowInAppMessage(context = context))
        setOnItemClick(id = R.id.menu_do_not_show_contact) { onDoNotShowContact(contactUuid) }
    }

    private fun onDoNotShowContact(contactUuid: String) {
        viewModel.removeContact(contactUuid)
    }

    private fun bindTask(binding: ContactItemBinding2, task: Task2?) {
        // The state stays null when there is no task. The panel is still bound for every row.
        var taskViewState: TaskViewState? = null
        if (task != null) {
            // These two flags are fixed for every task shown in this list.
            taskViewState = taskViewStateAdapter.toViewState(
                task = task,
                openedManually = true,
                notifyUserBeforeDone = false
            )
        }
        binding.taskTitle.isVisible = task != null
        binding.taskTitle.setText(task?.title)
        binding.taskIcon.isVisible = task != null
        // The panel view is looked up by id on every bind.
        TaskInfoPanelRenderer.bind(
            binding = TaskInfoViewHolder.bind(binding.root.findViewById(R.id.task_info)),
            state = taskViewState,
            imageLoader = App.instance.deps.imageLoaderProvider().get()
        )
    }

    private fun TextView.hideFieldIfSameAsPhone(phoneTextView: TextView) {
        val fieldText = text.toString()
        val phoneText = phoneTextView.text.toString()
        if (fieldText.isNotBlank() && fieldText == phoneText) {
            isVisible = false
        }
    }

    override fun onBind(position: Int, item: TagContactListItem, viewHolder: BindingViewHolder<ContactItemBinding2>) {
        // Order matters: base binding, then row content, then selection state, so selection is
        // applied last.
        super.onBindItem(position, item, viewHolder)
        viewHolder.withBinding { binding ->
            bindTaskItem(item, position, binding)
        }
        bindSelectionState(viewHolder = viewHolder, position = position)
    }

    override fun getDataHolder(): SectionedData<TagContactListItem> = adapterDataHolder

    override fun getActionModeCallback(): ActionModeCallback = menuHelper

    override fun getToolbar(): Toolbar = toolbar

    override fun getSelectionDelegate(): SelectionManager<RecyclerView.ViewHolder> = delegate

    override fun getViewModel(): ContactsScreenModel = viewModel

    override fun canSelect(id: Int): Boolean {
        when (id) {
            R.id.id_delete -> {
                // Every selected item must be a Receiver, or the cast throws ClassCastException.
                viewModel.deleteItems(getSelectedItems().map {
                    it as Receiver
                })
                // Returning true marks id_delete as handled. Other ids fall through to the base
                // class.
                return true
            }

            else -> return super.canSelect(id)
        }
    }
}
