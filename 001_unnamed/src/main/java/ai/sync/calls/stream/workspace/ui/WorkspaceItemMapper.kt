/*
 * Converts one workspace and its members into a list row for the current user. Pending status
 * comes from the member whose email equals userEmail. That status chooses between a fixed
 * collaborative-workspace subtitle and a relative last-login time. The active flag comes from
 * comparing the workspace's uuid with the given active id.
 */
package ai.sync.calls.stream.workspace.ui

import ai.sync.calls.stream.workspace.ui.WorkspaceAdapter.WorkspaceItem
import android.content.Context
import com.tormetia.leader.R
import unnamed.MemberStatus
import unnamed.RelativeDateFormatter
import unnamed.WorkspaceWithMembersDTO
import unnamed.secondsToMillis

class WorkspaceItemMapper internal constructor(
    private val context: Context,
    private val sinceTimeHelper: RelativeDateFormatter,
) {
    fun buildWorkspaceItem(
        workspace: WorkspaceWithMembersDTO,
        activeWorkspaceId: String,
        userEmail: String?,
    ): WorkspaceItem {
        // A null userEmail matches only a member whose email is null. If no member matches, the
        // row is not pending.
        val currentMember = workspace.members.find { it.email == userEmail }
        val isPending = currentMember?.invitationStatus == MemberStatus.PENDING.value

        val wid = workspace.workspace.uuid
        val title = workspace.workspace.name
        val subtitle = if (isPending) {
            context.getString(R.string.collaborative_workspace)
        } else {
            // lastLoginAt is in seconds and is converted to millis against the current time. A
            // null lastLoginAt gives a null subtitle.
            workspace.workspace.lastLoginAt?.let {
                context.getString(
                    R.string.last_use_time,
                    sinceTimeHelper.formatRelativeTime(it.secondsToMillis, System.currentTimeMillis()),
                )
            }
        }
        // This is plain string equality, so every workspace whose uuid equals the active id is
        // marked active.
        val isActive = activeWorkspaceId == wid
        return WorkspaceItem(
            uuid = wid,
            title = title,
            subtitle = subtitle,
            isActive = isActive,
            isPending = isPending
        )
    }
}
