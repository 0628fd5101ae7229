package unnamed

/** The pages of the call info screen: the contact's info, its call activity and the full report. */
enum class CallInfoTab {
    INFO,
    ACTIVITY,
    FULL_REPORT
}
