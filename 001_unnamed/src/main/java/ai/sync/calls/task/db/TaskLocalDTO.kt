/*
 * An immutable task record holding the workspace, status, Int timestamps, an optional linked
 * TaskRef, a pending action marker, a list position and author fields, compared by value.
 */
package ai.sync.calls.task.db

import unnamed.TaskRef

data class TaskLocalDTO(

    val uuid: String,

    val workspaceUuid: String,

    val title: String?,

    val status: String?,

    val important: Boolean?,

    val dueDate: Int?,

    val repeat: String?,

    val createdAt: Int?,

    val updatedAt: Int?,

    val note: String?,

    val noteUpdateTime: Int?,

    val relation: TaskRef?,

    val pendingAction: String?,

    val position: Int,

    val isCallBack: Boolean?,

    val assignedToId: String,

    val createdBy: String,

    val updatedBy: String

)
