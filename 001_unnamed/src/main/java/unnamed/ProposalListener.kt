package unnamed

/**
 * What the task list asks of its screen: dialogs, the undo bar, and opening a task or a way of
 * contacting a task's contact.
 */
interface ProposalListener {
    fun navigateBack()

    fun showCompleteTaskDialog(completeTaskAction: () -> Unit, completeAllTasksAction: () -> Unit)

    fun showUndoSnackbar(undoAction: () -> Unit)

    fun showDeleteTaskDialog(confirmRemoveAction: () -> Unit)

    fun openEditTask(taskId: String)

    fun openContactBy(contactUuid: String, contactBy: ContactBy)

    /**
     * How to reach a contact: a phone call, an SMS or a WhatsApp message. Passed in bundles as a
     * Serializable.
     */
    enum class ChooseFor {
        CALL,
        SMS,
        WHATSAPP,
    }

    typealias ContactBy = ChooseFor

    typealias ContactMethod = ChooseFor

    typealias Proposal = ChooseFor
}
