/*
 * Binds one task row inside a delegating list adapter. On each full bind the task becomes a view
 * state built with the current sort type from preferences. The row is filled from that state, and
 * click handlers are attached that forward to the task action listener. A partial bind with the
 * complete-animation payload fades in the completed overlay instead of rebinding. A compact-mode
 * flag, read at bind time, changes how the title is centred and hides the relation line and menu
 * button. The WhatsApp check runs once and decides whether the dropdown menu shows the WhatsApp
 * entry.
 */
package unnamed

import ai.sync.call.databinding.ListItemTaskBinding
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tormetia.leader.R

class TaskListItem(
    private val viewStateAdapter: TaskViewStateAdapter,
    private val taskViewModel: TaskActionListener,
    private val context: Context,
    private val taskSettingsRepository: TaskSortPreferences
) : BindingListAdapter<TaskWithCaller>() {

    /**
     * Read only inside bindTask. Setting it only assigns the field, so rows already on screen keep
     * their layout until they are rebound.
     */
    private var compactMode: Boolean = false
    /**
     * Evaluated on first access for either of the two WhatsApp package names, then cached for this
     * adapter's lifetime, so a later install or uninstall is not seen.
     */
    private val whatsAppInstalled: Boolean by lazy {
        context.isPackageInstalled("com.whatsapp")
                || context.isPackageInstalled("com.whatsapp.w4b")
    }

    override val layoutId: Int = R.layout.list_item_task
    override val bindingFactory: (View) -> ViewBinding = ListItemTaskBinding::bind

    /**
     * Claims a position only when its item is a TaskWithCaller, leaving other item types in the
     * list to other delegates.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is TaskWithCaller
    }

    override fun onBind(position: Int, item: TaskWithCaller, viewHolder: BindingViewHolder) {
        // The sort type is read once per bind and used for both the view state and the date icon
        // choice, so the two always agree within a row.
        val type = taskSettingsRepository.type
        bindViewState(viewHolder, viewStateAdapter.toViewState(item, type), type)
        viewHolder.withBinding<ListItemTaskBinding> {
            // Handlers are reattached on every full bind, so a recycled row forwards clicks for
            // its current item rather than the one it showed before.
            bindItemListeners(item, this@TaskListItem, this)
        }
    }

    override fun onBindViewHolder(
        position: Int,
        item: TaskWithCaller,
        viewHolder: BindingViewHolder,
        payloads: List<Any>
    ) {
        // Only the first payload is inspected, and it is cast to String. A string other than the
        // animation key leaves the row untouched, and an empty payload list falls through to the
        // full bind.
        if (payloads.isNotEmpty()) {
            when (payloads[0] as String) {
                "KEY_ANIMATE_COMPLETE" -> viewHolder.withBinding<ListItemTaskBinding> { animateComplete(this) }
            }
        } else {
            super.onBindViewHolder(position, item, viewHolder, payloads)
        }
    }

    private fun bindViewState(
        viewHolder: BindingViewHolder,
        viewState: TaskViewState,
        sortMode: ContentType
    ) {
        viewHolder.withBinding<ListItemTaskBinding> {
            bindTask(viewState, this@TaskListItem, sortMode, this)
        }
    }

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }

    fun isWhatsAppInstalled(): Boolean = whatsAppInstalled

    companion object {

        private fun bindTask(
            viewState: TaskViewState,
            taskListItem: TaskListItem,
            sortMode: ContentType,
            binding: ListItemTaskBinding
        ) {
            binding.titleText.text = viewState.title

            (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).verticalBias =
                if (taskListItem.compactMode) {
                    if (viewState.infoPanel == null) {
                        0.5f
                    } else {
                        0.0f
                    }
                } else {
                    if (viewState.isOnlyTitleAvailable) {
                        0.5f
                    } else {
                        0.0f
                    }
                }

            // Undoes what animateComplete may have left on a recycled row: the overlay is hidden
            // again and the check button is shown.
            binding.completedView.visibility = View.GONE
            binding.checkButton.visibility = View.VISIBLE

            if (viewState.isCompleted) {
                binding.checkButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.contextOf(),
                        R.drawable.ic_task_completed
                    )
                )
            } else {
                binding.checkButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.contextOf(),
                        R.drawable.ic_task_not_completed
                    )
                )
            }

            if (viewState.isImportant) {
                binding.importantIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.contextOf(),
                        R.drawable.ic_task_important
                    )
                )
            } else {
                binding.importantIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.contextOf(),
                        R.drawable.ic_task_not_important
                    )
                )
            }

            // The relation line is hidden in compact mode or when its text is null or empty.
            // Otherwise the image loads through Glide as a circle crop, with the contact icon as
            // placeholder.
            if (taskListItem.compactMode || viewState.relationText.isNullOrEmpty()) {
                binding.relationImage.visibility = View.GONE
                binding.relationText.visibility = View.GONE
            } else {
                binding.relationImage.visibility = View.VISIBLE
                binding.relationText.visibility = View.VISIBLE
                binding.relationText.text = viewState.relationText
                Glide.with(binding.relationImage)
                    .load(viewState.relationImage)
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_contact))
                    .into(binding.relationImage)
            }
            Logger.log(LogLevel.DEBUG) { "infoPanel ${viewState.infoPanel}" }
            val infoPanel = viewState.infoPanel
            // Without an info panel only the container is hidden, and its child views keep
            // whatever values an earlier bind set.
            if (infoPanel != null) {
                binding.infoPanel.visibility = View.VISIBLE
                Logger.log(LogLevel.DEBUG) { "infoPanel.dateText ${infoPanel.dateText}" }
                binding.dateText.text = infoPanel.dateText
                // Expired dates use the swipe-to-delete colour for both text and icon. Otherwise
                // the text is grey and the icon uses the main colour.
                binding.dateText.setTextColor(
                    ContextCompat.getColor(
                        binding.contextOf(),
                        if (infoPanel.dateExpire) {
                            R.color.bg_swipe_to_delete
                        } else {
                            R.color.gray_label
                        }
                    )
                )
                binding.dateText.isVisible = !infoPanel.dateText.isNullOrEmpty()
                val dateIconColor = if (infoPanel.dateExpire) {
                    R.color.bg_swipe_to_delete
                } else {
                    R.color.main
                }

                // Shows the due-date glyph when sorting by due date and the reminder glyph for any
                // other sort type.
                binding.dateIcon.setImageResource(
                    if (sortMode == ContentType.DUE_DATE) {
                        R.drawable.ic_task_due_icon
                    } else {
                        R.drawable.ic_task_reminder
                    }
                )

                // MULTIPLY tints the icon by multiplying its pixels with the chosen colour.
                binding.dateIcon.setColorFilter(
                    ContextCompat.getColor(
                        binding.contextOf(),
                        dateIconColor
                    ), PorterDuff.Mode.MULTIPLY
                )
                binding.dateIcon.isVisible = !infoPanel.dateText.isNullOrEmpty()
                // The recurring container needs both date text and the recurring flag, while the
                // recurring icon inside it follows the flag alone.
                binding.recurringContainer.isVisible = !infoPanel.dateText.isNullOrEmpty() && infoPanel.isRecurring
                binding.recurringIcon.isVisible = infoPanel.isRecurring

                binding.noteIcon.isVisible = !infoPanel.note.isNullOrEmpty()
                // The note container needs a note plus date text or recurrence. For example, a
                // note with no date and no recurrence shows the note icon but not the container.
                binding.noteContainer.isVisible =
                    !infoPanel.note.isNullOrEmpty() && (!infoPanel.dateText.isNullOrEmpty() || infoPanel.isRecurring)
                binding.noteText.isVisible = infoPanel.isNoteTextVisible
                binding.noteText.text = infoPanel.note
            } else {
                binding.infoPanel.visibility = View.GONE
            }

            binding.menuButton.isVisible = !taskListItem.compactMode
        }

        private fun bindItemListeners(
            item: TaskWithCaller,
            taskListItem: TaskListItem,
            binding: ListItemTaskBinding
        ) {
            // A root click calls onTaskUpdated, the check button calls onTaskMoved and the
            // important icon calls onTaskArchived, each through the private handler named here.
            binding.setRootClick { onCheckClick(taskListItem, item, it) }
            binding.checkButton.setOnClickListener { onTaskClick(taskListItem, item, it) }
            binding.importantIcon.setOnClickListener { onDetailsClick(taskListItem, item, it) }

            // The badge follows the item's own flag on every bind, while the assignee name is set
            // whether or not the badge shows.
            binding.assignedBadge.visibility = if (item.showAssignedTo) View.VISIBLE else View.GONE

            binding.assigneeName.text = item.task.assignedTo.title

            binding.menuButton.setOnClickListener { showMenu(binding, item, taskListItem, it) }
        }

        private fun showMenu(
            binding: ListItemTaskBinding,
            item: TaskWithCaller,
            taskListItem: TaskListItem,
            view: View
        ) {
            // A fresh menu is built on each tap. The call, SMS, WhatsApp and profile entries need
            // caller info, and WhatsApp also needs the cached install check. No visibility rule is
            // set here for delete.
            val contextMenu = FileContextMenu(binding.contextOf(), R.layout.menu_task_item)
            contextMenu.setItemVisible(R.id.menu_call, item.callerInfo != null)
            contextMenu.setItemAction(R.id.menu_call) { onCallClick(item, taskListItem) }

            contextMenu.setItemVisible(R.id.send_sms, item.callerInfo != null)
            contextMenu.setItemAction(R.id.send_sms) { onSmsClick(item, taskListItem) }

            contextMenu.setItemVisible(
                R.id.send_whatsapp,
                item.callerInfo != null && taskListItem.isWhatsAppInstalled()
            )
            contextMenu.setItemAction(R.id.send_whatsapp) { onWhatsAppClick(item, taskListItem) }

            contextMenu.setItemVisible(R.id.view_profile, item.callerInfo != null)
            contextMenu.setItemAction(R.id.view_profile) { onProfileClick(item, taskListItem) }

            contextMenu.setItemAction(R.id.menu_delete_task) { onDeleteClick(taskListItem, item) }

            // The vertical offset is 320 dp converted to pixels when caller info exists, and 0
            // otherwise.
            contextMenu.showAsDropDown(
                binding.menuButton, 0,
                DensityUtils.dpToPx(if (item.callerInfo != null) 320 else 0, binding.contextOf())
            )
        }

        private fun onCallClick(item: TaskWithCaller, taskListItem: TaskListItem) {
            // Does nothing when the item has no caller info. The three contact handlers differ
            // only in the contact method they pass.
            item.callerInfo?.let { taskListItem.taskViewModel.onCallContact(it, ProposalListener.ContactMethod.CALL) }
        }

        private fun onSmsClick(item: TaskWithCaller, taskListItem: TaskListItem) {
            item.callerInfo?.let { taskListItem.taskViewModel.onCallContact(it, ProposalListener.ContactMethod.SMS) }
        }

        private fun onWhatsAppClick(item: TaskWithCaller, taskListItem: TaskListItem) {
            item.callerInfo?.let { taskListItem.taskViewModel.onCallContact(it, ProposalListener.ContactMethod.WHATSAPP) }
        }

        private fun onProfileClick(item: TaskWithCaller, taskListItem: TaskListItem) {
            // Opens the contact by its UUID, again only when caller info exists.
            item.callerInfo?.let { taskListItem.taskViewModel.onContactClicked(it.contactUuid) }
        }

        private fun onTaskClick(taskListItem: TaskListItem, item: TaskWithCaller, view: View) {
            taskListItem.taskViewModel.onTaskMoved(item.task.taskId, item.task.workspaceId)
        }

        private fun onCheckClick(taskListItem: TaskListItem, item: TaskWithCaller, view: View) {
            taskListItem.taskViewModel.onTaskUpdated(item)
        }

        private fun onDeleteClick(taskListItem: TaskListItem, item: TaskWithCaller) {
            taskListItem.taskViewModel.onTaskDeleted(item.task)
        }

        private fun onDetailsClick(taskListItem: TaskListItem, item: TaskWithCaller, view: View) {
            taskListItem.taskViewModel.onTaskArchived(item.task)
        }

        /**
         * Shows the completed overlay starting fully transparent and hides the check button while
         * keeping its layout space. It then fades the overlay in over 300 ms, and the next full
         * bind resets both views.
         */
        private fun animateComplete(binding: ListItemTaskBinding) {
            binding.completedView.apply {
                isVisible = true
                alpha = 0f
            }
            binding.checkButton.isInvisible = true
            binding.completedView.animate().alpha(1f).setDuration(300)
        }
    }
}
