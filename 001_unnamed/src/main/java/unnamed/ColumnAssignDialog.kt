/*
 * Shows a bottom sheet for picking a board column to move contacts into and, when the state
 * carries entities, a team member to assign them to. onCreateDialog builds the view from state and
 * wires two collapsible sections, the move-to list and the assignee list. Opening either one
 * closes the other, and each toggle refreshes the header titles. The selectedColumn and
 * selectedAssignee fields are filled by moveContact and by member clicks, shown in the headers,
 * and read again in onDismiss. onDismiss reports them to the listener when the sheet closes
 * without confirmation. When state has no entities, the sheet is a plain status picker and column
 * picks go straight to the base class.
 */
package unnamed

import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormetia.leader.R

/**
 * Base dialog class for handling column and assignee selection operations.
 * Provides functionality for selecting columns to move contacts to and assigning members to contacts.
 */
open class ColumnAssignDialog : ColumnPickerDialog() {
    
    /**
     * Latest member clicked in the assignee list; it stays null until a click, and a later click
     * replaces it.
     */
    private var selectedAssignee: AssignToItem? = null
    /**
     * Column to move to; it starts as the preselected item from state and is overwritten by
     * moveContact.
     */
    private var selectedColumn: ParcelableTitled? = null

    
    /**
     * Provides layout resource ID for bottom sheet dialog.
     */
    open val layoutId: Int = R.layout.dialog_bottom_sheet

    
    /**
     * Creates rounded outline provider for bottom sheet.
     */
    open fun createOutlineProvider(): ViewOutlineProvider {
        // The rectangle reaches one radius below the view, so the bottom corners are clipped away
        // and only the top corners look rounded (a 400px tall view with a 16px radius gets a
        // 0..416 rect).
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val borderRadius = view.context.dpToPx(16)
                outline.setRoundRect(
                    0, 0,
                    view.width, view.height + borderRadius,
                    borderRadius.toFloat()
                )

                // An outline alpha of zero means the sheet casts no outline shadow.
                outline.alpha = 0.0f
            }
        }
    }

    /**
     * Controls visibility of column move and assignment actions.
     */
    private fun setActionsVisible(showActions: Boolean, binding: BottomSheetBinding) {
        binding.apply {
            // The headers and the assignee list exist only in the entities mode, so they are
            // hidden together.
            moveToHeader.visibility = if (showActions) View.VISIBLE else View.GONE
            assignedHeader.visibility = if (showActions) View.VISIBLE else View.GONE
            assignedList.visibility = if (showActions) View.VISIBLE else View.GONE
        }
    }

    /**
     * Updates archive state UI elements and button states.
     */
    open fun updateArchivedState(binding: BottomSheetBinding, isArchived: Boolean) {
        binding.run {
            // isInvisible keeps the row's space in the layout, so the sheet height does not jump
            // when the flag changes.
            archiveRow.isInvisible = isArchived
            archiveDivider.isInvisible = isArchived

            saveButton.isSelected = isArchived
            setSelectedDrawable(archiveLabel, isArchived)
        }
    }


    /**
     * Controls visibility of move-to section and related UI elements.
     */
    private fun setMoveToSectionVisible(showMoveTo: Boolean, binding: BottomSheetBinding) {
        binding.apply {
            moveToList.visibility = if (showMoveTo) View.VISIBLE else View.GONE
            // The two lists start as opposites: one is open and the other is closed. The save
            // button follows the move-to list.
            assignedList.visibility = if (showMoveTo) View.GONE else View.VISIBLE
            saveButton.visibility = if (showMoveTo) View.VISIBLE else View.GONE

            // The arrows read the visibility just applied, so 180 degrees marks an expanded
            // section.
            assignedArrow.rotation = if (assignedList.isVisible) 180f else 0f
            moveToArrow.rotation = if (moveToList.isVisible) 180f else 0f


            // This runs last because updateTitles reads the list visibility set above.
            updateTitles(binding)
        }
    }

    /**
     * Toggles move-to section visibility with animations.
     */
    private fun toggleMoveToSection(
        binding: BottomSheetBinding,
        columnAssignDialog: ColumnAssignDialog,
        targetBinding: BottomSheetBinding,
        it: View,
    ) {
        binding.apply {
            // The flip runs first; the save button and the arrow angle below follow the new state.
            moveToList.isVisible = !moveToList.isVisible

            saveButton.isVisible = moveToList.isVisible
            moveToArrow.animate()
                .rotation(if (moveToList.isVisible) 180f else 0f)
                .start()

            // When the assignee list is open, the move-to list slides down from one list height
            // above into place while the assignee list closes, so only one section stays open.
            if (assignedList.isVisible) {
                val moveToListHeight = moveToList.height
                moveToList.translationY = -moveToListHeight.toFloat()
                // Raising the header keeps it drawn above the list sliding in beneath it;
                // onCollapseAnimationEnd sets it back to 0.
                moveToHeader.translationZ = 1f

                moveToList.animate()
                    .setDuration(200)
                    .translationY(0f)
                    .apply {
                        setAnimationCallbacks(
                            onEnd = { onCollapseAnimationEnd(binding, it) }
                        )
                    }
                    .start()

                assignedList.isGone = true
                assignedArrow.animate()
                    .rotation(0f)
                    .start()
            }

            // Titles depend on which list is open, so they are refreshed after every toggle.
            columnAssignDialog.updateTitles(targetBinding)
        }
    }

    /**
     * Toggles assigned section visibility with animations.
     */
    private fun toggleAssignedSection(
        binding: BottomSheetBinding,
        columnAssignDialog: ColumnAssignDialog,
        targetBinding: BottomSheetBinding,
        it: View,
    ) {
        binding.apply {
            assignedList.isVisible = !assignedList.isVisible
            assignedArrow.animate()
                .rotation(if (assignedList.isVisible) 180f else 0f)
                .start()

            // Opening the assignee list closes the move-to list. Closing the assignee list leaves
            // both sections collapsed.
            if (assignedList.isVisible) {
                val moveToListHeight = moveToList.height
                if (moveToList.isVisible) {
                    // Starting one move-to height lower makes the header and list glide up into
                    // the freed space (with a 300px list, they go from 300 to 0 in 200ms).
                    assignedHeader.translationY = moveToListHeight.toFloat()
                    assignedList.translationY = moveToListHeight.toFloat()

                    assignedHeader.animate()
                        .setDuration(200)
                        .translationY(0f)
                        .start()

                    assignedList.animate()
                        .setDuration(200)
                        .translationY(0f)
                        .start()
                }

                moveToList.isGone = true
                // Save belongs to the move-to section, so it hides with it.
                saveButton.isGone = moveToList.isGone

                moveToArrow.animate()
                    .rotation(0f)
                    .start()
            }

            columnAssignDialog.updateTitles(targetBinding)
        }
    }


    /**
     * Updates header titles based on currently selected items.
     */
    private fun updateTitles(binding: BottomSheetBinding) {
        // An open move-to list shows the generic prompt. A closed one shows the picked column's
        // title, or the prompt if nothing is picked.
        val moveToTitle = when {
            binding.moveToList.isVisible -> getString(R.string.move_to)
            selectedColumn != null -> selectedColumn?.title
            else -> getString(R.string.move_to)
        }
        binding.moveToTitle.text = moveToTitle

        // The assignee header shows the picked member, with an avatar, only when the list is
        // closed and a member is picked.
        if (binding.assignedList.isVisible || selectedAssignee == null) {
            binding.assignedTitle.text = getString(R.string.assign_to)
            binding.assigneeAvatar.isGone = true
            return
        }

        val assignedTitle = when {
            binding.assignedList.isVisible -> getString(R.string.assign_to)
            selectedAssignee != null -> selectedAssignee?.title
            else -> getString(R.string.assign_to)
        }
        binding.assignedTitle.text = assignedTitle

        binding.assigneeAvatar.isVisible = true
        // Loads the member's thumbnail into the header avatar, cropped to a circle, with the
        // member's name also passed to the loader.
        AvatarLoader.load(
            context = binding.contextOf(),
            imageView = binding.assigneeAvatar,
            url = selectedAssignee?.thumbnail,
            name = selectedAssignee?.title,
            circleCrop = true
        )
    }

    /**
     * Creates and configures the bottom sheet dialog.
     * Sets up column selection, assignment options, and UI elements.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet is dismissed when there are no columns and state is not a MoveToStateList with
        // a removeColumn; the rest of the method still builds and returns a dialog.
        if (state.items.isEmpty() && (state as? MoveToStateList)?.removeColumn  == null) {
            dismissAllowingStateLoss()
        }

        // Preselects the column flagged in state, so onDismiss can report it even if the user
        // picks nothing.
        selectedColumn = state.items.find { it.isSelected }

        val view = layoutInflater.inflate(layoutId, null).apply {
            // Clipping to the provider's outline gives the sheet its rounded top corners.
            clipToOutline = true
            outlineProvider = createOutlineProvider()
        }
        val binding = BottomSheetBinding.bind(view)

        val adapter = createAdapter()

        binding.run {
            moveToList.adapter = adapter

            // A minimum height of the full physical screen lets the sheet expand to full screen
            // above its peek height.
            contentView.minimumHeight = requireActivity().realScreenSize.y
            setActionsVisible(state.entities != null, binding)

            val entities = state.entities
            // Without entities the sheet only picks a status: no caller image, and the text gets
            // an 8dp left inset instead.
            if (entities == null) {
                callerImage.isVisible = false
                statusText.setPadding(ToolbarIconTinter.dpToPx(requireContext(), 8f).toInt(), 0, 0, 0)
                statusText.text = getString(R.string.select_status)
            } else {
                binding.callerImage.applyIconState(state.contactPickerState)

                val workspaceName = state.workspaceId

                binding.statusText.text = workspaceName

                // state.hasMore decides whether the sheet opens with the move-to list or with the
                // assignee list expanded.
                setMoveToSectionVisible(state.hasMore, binding)


                binding.moveToHeader.setSafeClickListener {
                    toggleMoveToSection(
                        binding = binding,
                        columnAssignDialog = this@ColumnAssignDialog,
                        targetBinding = binding,
                        it = it
                    )
                }

                binding.assignedHeader.setSafeClickListener {
                    toggleAssignedSection(
                        binding = binding,
                        columnAssignDialog = this@ColumnAssignDialog,
                        targetBinding = binding,
                        it = it
                    )

                }

                // A member is preselected when its uniqueKey equals this id; with a null id, no
                // member starts selected.
                val singlePreselectedId = state.assignedToId


                binding.assignedList.adapter = MemberListAdapter(
                    itemsList = state.entities!!.map {
                        AssignToItem(
                            it.email,
                            it.name,
                            it.workspaceId,
                            it.thumbnail,
                            isSelected = singlePreselectedId?.let { id -> it.uniqueKey == id } ?: false
                        )
                    },
                    onClick = { onAssigneeSelected(it) }
                )
            }

            // The invite row appears only for a MoveToStateList whose isShowInviteMember() returns
            // true; every other state hides it.
            if ((state as? MoveToStateList)?.isShowInviteMember() == true) {
                teamMatesRow.isVisible = true
                teamMatesRow.setSafeClickListener {
                    openTeamMates(this@ColumnAssignDialog, it)
                }
            } else {
                teamMatesRow.isGone = true
            }
        }


        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog).apply {
            setContentView(view)
        }

        binding.cancelButton.setSafeClickListener {
            dismissDialog(
                dialog = dialog,
                it = it
            )
        }

        // state.isLoading drives the archive row here: while loading, the row and divider are
        // hidden but keep their space, and save is marked selected.
        updateArchivedState(binding, state.isLoading)

        binding.saveButton.setSafeClickListener {
            // confirmSelection runs before dismiss, so the isConfirmed() check in onDismiss
            // already sees the confirmation.
            onSaveClicked(
                columnAssignDialog = this,
                dialog = dialog,
                it = it
            )
        }

        dialog.run {
            // With fit-to-contents off, the sheet rests at a 491dp peek and can be dragged up to
            // the full height set on contentView.
            behavior.isFitToContents = false

            behavior.peekHeight = requireContext().dpToPx(491)
            // Copies the host activity's navigation bar colour so the bar does not change while
            // the sheet is shown.
            window?.navigationBarColor = requireActivity().window.navigationBarColor
        }
        return dialog
    }

    private fun onAssigneeSelected(selectedItem: SelectableItem) {
        // The cast throws if the adapter passes any SelectableItem that is not an AssignToItem.
        selectedAssignee = selectedItem as AssignToItem
    }

    private fun onSaveClicked(
        columnAssignDialog: ColumnAssignDialog,
        dialog: BottomSheetDialog,
        it: View,
    ) {
        columnAssignDialog.confirmSelection()
        dialog.dismiss()
    }


    /**
     * Locks on the dialog instance, so overlapping dismiss calls run one at a time.
     */
    @Synchronized
    override fun onDismiss(dialog: DialogInterface) {

        Logger.log(LogCategory.TAG_BOARD, { dismissLogMessage(this) }, true)
        // This runs on every dismissal without confirmation, including cancel and swipe. It
        // reports the current column and assignee picks through onSelected. The cast throws if state is
        // not a MoveToStateList.
        if (state.entities != null && !isConfirmed()) {
            val selectedItem = state.items.find { it.isSelected }
            // state.count is passed to the listener as fromRow.
            val moveEntitiesCount = state.count

            // Without a picked column the contacts stay in their current one.
            val to = selectedColumn ?: selectedItem
            // The source column is the state's removeColumn when present, else the preselected
            // item; removeColumnId is that removeColumn's board uuid, or null without one.
            if (to != null) listener?.onSelected(
                dialog = null,
                contacts = (state as MoveToStateList).contacts,
                from = (state as? MoveToStateList)?.removeColumn ?: selectedItem,
                fromRow = moveEntitiesCount,
                to = to,
                assignTo = selectedAssignee?.let { TeamMemberMapper().fromSelectable(it) },
                removeColumnId = (state as? MoveToStateList)?.removeColumn?.boardColumn?.uuid
            )
        }
        // The base dismissal runs after the report, so state is still read as it was when the
        // sheet closed.
        super.onDismiss(dialog)
    }

    /**
     * Only records the pick while entities are present; the move is reported later by onDismiss.
     * Without entities, the base class handles the pick at once.
     */
    override fun moveContact(column: ParcelableTitled) {
        selectedColumn = column

        if (state.entities == null) {
            super.moveContact(column)
        }
    }

    private fun dismissDialog(dialog: BottomSheetDialog, it: View) {
        // The clicked view is not used; a plain dismiss leads to onDismiss, which reports the
        // current picks.
        dialog.dismiss()
    }

    /**
     * Opens the team members screen from the dialog's host activity.
     */
    private fun openTeamMates(owner: ColumnAssignDialog, view: View)= owner.requireActivity()
        .startActivity(TeamMatesActivity.intent(owner.requireContext()))

    private fun onCollapseAnimationEnd(binding: BottomSheetBinding, animator: Animator) {
        binding.moveToHeader.translationZ = 0f
    }

    /**
     * The message includes the dialog's toString so log lines can tell instances apart.
     */
    private fun dismissLogMessage(owner: ColumnAssignDialog) = "to column onDismiss $owner "

}
