package unnamed

/** Tags of the app's log calls; each is enabled for logging by its name. */
enum class LogCategory {
    ANALYTICS,
    BACKUP,
    BOARD_TAG,
    BUSINESS_CARD,
    CALLS,
    CONTACTS,
    DEBUG,
    ERROR_410,
    IMAGE,
    IMPORT_CSV,
    LOCALIZE,
    NAVIGATION,
    NOTE,
    NOTIFICATIONS,
    PROPOSAL,
    PURCHASES,
    PUSH,
    SEARCH_BUG,
    SEARCH_TAG,
    SETTINGS,
    SMS,
    STREAM_TAG,
    SUBSCRIPTION,
    TAG_BOARD,
    TASKS,
    TEAM_MEMBER,
    UPGRADE,
    WORKSPACE,
    ZENDESK;

    companion object {
        /** The names of all categories. */
        fun tags(): HashSet<String> = entries.mapTo(HashSet()) { it.name }
    }
}
