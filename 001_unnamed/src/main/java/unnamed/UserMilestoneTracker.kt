/*
 * Counts note, proposal, task and label events in SharedPreferences and fires an analytics event
 * when a count reaches its milestone. Each method ignores events it does not match, reads the
 * stored count, writes count plus one with commit, then checks the value it read before writing.
 * Because that value rises on every match, each milestone event fires once per stored counter.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Tracks user action milestones and fires analytics events.
 */
class UserMilestoneTracker(private val prefs: SharedPreferences) {

    fun trackNoteAdded(event: String, tracker: AnalyticsTracker) {
        // Three event names count toward the same note counter.
        if (event == "Add_note" ||
            event == "AFTER_CALL_ADD_NOTE" ||
            event == "ADD_PERSONAL_NOTE"
        ) {
            val counter = prefs.getInt(KEY_NOTES_ADDED_COUNT, 0)
            // commit writes synchronously, so the new count is on disk before this method returns.
            prefs
                .edit()
                .putInt(KEY_NOTES_ADDED_COUNT, counter + 1)
                .commit()
            // counter is the value before this event, so 3 means this is the fourth note: stored 3
            // becomes 4 and the event fires, while later notes read 4 or more and do not fire it.
            if (counter == 3) {
                tracker.trackEvent("USER_ADDED_4_NOTES")
            }
        }
    }

    fun trackProposalSent(event: String, tracker: AnalyticsTracker) {
        if (event == "SEND_PRICE_PROPOSAL") {
            val counter = prefs.getInt(KEY_PROPOSAL_SENT_COUNT, 0)
            prefs
                .edit()
                .putInt(KEY_PROPOSAL_SENT_COUNT, counter + 1)
                .commit()
            // Old value 1 means this is the second proposal sent.
            if (counter == 1) {
                tracker.trackEvent("USER_SENT_2_PROPOSALS")
            }
        }
    }

    fun trackTaskAdded(event: String, tracker: AnalyticsTracker) {
        if (event == "Add_task") {
            val counter = prefs.getInt(KEY_TASKS_ADDED_COUNT, 0)
            prefs
                .edit()
                .putInt(KEY_TASKS_ADDED_COUNT, counter + 1)
                .commit()
            if (counter == 1) {
                tracker.trackEvent("USER_ADDED_2_TASKS")
            }
        }
    }

    fun trackLabelAdded(event: String, tracker: AnalyticsTracker) {
        if (event == "Add_label") {
            val counter = prefs.getInt(KEY_TAGS_ADDED_COUNT, 0)
            prefs
                .edit()
                .putInt(KEY_TAGS_ADDED_COUNT, counter + 1)
                .commit()
            // As with notes, old value 3 marks the fourth label added.
            if (counter == 3) {
                tracker.trackEvent("USER_TAGGED_4_TIMES")
            }
        }
    }

    companion object {
        private const val KEY_NOTES_ADDED_COUNT = "key_notes_added_count"
        private const val KEY_TAGS_ADDED_COUNT = "key_tags_added_count"
        private const val KEY_TASKS_ADDED_COUNT = "key_tasks_added_count"
        private const val KEY_PROPOSAL_SENT_COUNT = "key_proposal_sent_count"
    }
}
