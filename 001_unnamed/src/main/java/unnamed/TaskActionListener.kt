package unnamed

/**
 * Task change callbacks; only the four task callbacks must be implemented.
 */
interface TaskActionListener {
    fun onTaskUpdated(task: TaskWithCaller)

    fun onTaskDeleted(task: Task2)

    fun onTaskMoved(taskId: String, workspaceId: String)

    fun onTaskArchived(task: Task2)

    // Optional callback, no-op by default.
    fun onContactClicked(contactId: String) {
    }

    // Optional callback, no-op by default.
    fun onCallContact(callerInfo: TaskCallerInfo, contactBy: ProposalListener.ContactMethod) {
    }
}
