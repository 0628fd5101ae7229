package unnamed

/** The actions of a contact's menu on the boards. */
object ContactMenu {

    enum class ActionType {
        EDIT,
        ADD_PROPOSAL,
        CHANGE_TAGS,
        ADD_NOTE,
        ADD_TASK,
        SEND_BUSINESS_CARD,
        CREATE_MEETING,
        ADD_FILE
    }

    /** One chosen menu action. */
    data class Action(val type: ActionType) {
        val actionType: ActionType
            get() = type
    }
}
