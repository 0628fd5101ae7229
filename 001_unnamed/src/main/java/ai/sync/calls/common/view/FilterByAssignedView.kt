/*
 * A filter bar with assignee, clear and invite buttons, inflated into this layout. The invite
 * button opens the teammates screen. Callers install assign and clear callbacks through chainable
 * setters. updateInviteVisibility decides, from a FilterMode and a flag, whether the bar and its
 * invite group show. setAssigned shows the chosen assignees on the assignee button and toggles the
 * clear button.
 */
package ai.sync.calls.common.view

import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.tormetia.leader.R
import unnamed.FilterByAssignedBinding
import unnamed.FilterMode
import unnamed.LogCategory
import unnamed.fadeOut
import unnamed.inflater
import unnamed.log
import unnamed.setSafeClickListener

class FilterByAssignedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding: FilterByAssignedBinding = FilterByAssignedBinding.inflate(context.inflater, this, true)

    init {
        binding.inviteButton.setSafeClickListener {
            context.startActivity(TeamMatesActivity.intent(context))
        }
    }

    /**
     * Returns this so the two listener setters can be chained.
     */
    fun setOnAssignListener(onAssign: () -> Unit): FilterByAssignedView {
        binding.assigneeButton.setSafeClickListener {
            onAssign.invoke()
        }
        return this
    }

    fun setOnClearListener(onClear: () -> Unit): FilterByAssignedView {
        binding.clearButton.setSafeClickListener {
            onClear.invoke()
        }
        return this
    }

    fun updateInviteVisibility(showFilter: FilterMode, showInvite: Boolean = false) {
        log(LogCategory.BOARD_TAG, { "updateInviteVisibility showFilter:$showFilter  showInvite:$showInvite" })
        // With showInvite on, FILTER shows the bar without the invite group, INVITE shows both,
        // and NONE hides the bar and leaves the invite group unchanged.
        if (showInvite) {
            when (showFilter) {
                FilterMode.FILTER -> {
                    binding.inviteGroup.isVisible = false
                    isVisible = true
                }

                FilterMode.INVITE -> {
                    binding.inviteGroup.isVisible = true
                    isVisible = true
                }

                FilterMode.NONE -> {
                    isVisible = false
                }
            }
        } else {
            // Without showInvite, only FILTER shows the bar and the invite group is always hidden.
            isVisible = showFilter == FilterMode.FILTER
            binding.inviteGroup.isVisible = false
        }
    }

    fun setAssigned(assigned: Set<String>) {
        // An empty set fades the clear button out, restores the default label and clears the
        // activated state.
        if (assigned.isEmpty()) {
            fadeOut(binding.clearButton)
            binding.assigneeButton.setText(R.string.assignee)
            binding.assigneeButton.isActivated = false
        } else {
            // Joins the names with ", " in set iteration order, e.g. {"Ann", "Bo"} gives "Ann,
            // Bo". reduce would throw on an empty set, but that case is handled above.
            binding.assigneeButton.text = assigned.reduce { acc, s -> "$acc, $s" }
            binding.assigneeButton.isActivated = true
            binding.clearButton.isVisible = true
        }
    }
}
