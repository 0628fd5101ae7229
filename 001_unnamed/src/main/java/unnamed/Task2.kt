/*
 * A parcelable task record that also serves as UserCredentials by mapping credential members onto
 * task fields. The access token is the assignee's unique key, the refresh token the assignee's
 * email, the phone number the relation id, and the label the workspace id. repeat is the only
 * mutable property.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Task2(
    val id: String,
    val title: String,
    val workspaceId: String,
    val status: NoteStatus,
    val important: Boolean,
    val dueDate: Long?,
    val createdAt: Long,
    val updatedAt: Long,
    val note: String?,
    val noteUpdateTime: Long?,
    val relation: TaskRelation?,
    val position: Int,
    val reminder: Reminder2?,
    var repeat: Recurrence?,
    val pendingAction: String?,
    val isCallBack: Boolean,
    val assignedTo: TeamMember,
    val updatedBy: TeamMember,
    val createdBy: TeamMember
) : Parcelable, UserCredentials {

    override val accessToken: String
        get() = assignedTo.uniqueKey

    override val refreshToken: String
        get() = assignedTo.email

    override val phoneNumber: String?
        get() = relation?.id

    val taskId: String
        get() = id

    override fun getLabel(): String = workspaceId

    companion object {
        /**
         * Builds a blank NEW task with a random UUID, an empty title, zero timestamps and
         * position, and noteUpdateTime 0 rather than null. The given member is set as assignee,
         * updater and creator.
         */
        fun create(teamMember: TeamMember): Task2 = Task2(
            UUID.randomUUID().toString(),
            "",
            teamMember.workspaceId,
            NoteStatus.NEW,
            false,
            null,
            0,
            0,
            null,
            0,
            null,
            0,
            null,
            null,
            null,
            false,
            teamMember,
            teamMember,
            teamMember
        )
    }
}
