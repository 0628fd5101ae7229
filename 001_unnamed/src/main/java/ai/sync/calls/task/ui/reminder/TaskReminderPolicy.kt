package ai.sync.calls.task.ui.reminder

import unnamed.NoteStatus

/**
 * Pure predicate deciding whether a task reminder should produce a user-visible
 * alert for a given tick.
 *
 * Rules:
 *  - Completed tasks never fire.
 *  - A task with a pending "remove" never fires.
 *  - A reminder tick that fires within [EARLY_FIRE_TOLERANCE_MS] BEFORE its
 *    own time is still delivered.
 *  - Anything else before the tick time is dropped.
 *  - A reminder up to [LATE_DELIVERY_WINDOW_MS] past its time still fires
 *    visibly.
 *  - Beyond that window the reminder expires silently.
 */
object TaskReminderPolicy {

    /**
     * 15 minutes, i.e. 900,000 ms. A reminder set for 10:00 that ticks at 9:50 is 600,000 ms early
     * and is still shown.
     */
    val EARLY_FIRE_TOLERANCE_MS = 15L * 60 * 1000

    /**
     * 48 hours, i.e. 172,800,000 ms. Both window ends are inclusive in shouldShow and
     * alignmentFor.
     */
    val LATE_DELIVERY_WINDOW_MS = 48L * 60 * 60 * 1000

    // Alarm-scheduling half of the contract. Own email, whether this reminder
    // was already shown, and "now" are passed in by the caller.

    /** What the caller should do to keep scheduled alarms aligned with storage. */
    sealed class Alignment {
        object Cancel : Alignment()
        data class Schedule(val date: Long) : Alignment()
        /** Already in the delivery window and not yet shown: show now, don't arm. */
        data class DeliverNow(val date: Long) : Alignment()
    }

    /**
     * Rules, in order:
     *
     *  1. No reminder / not NEW / pending remove / assigned to someone else
     *     → nothing armed.
     *  2. Future → arm the alarm.
     *  3. Past → not yet shown and within the late-delivery window → render
     *     visibly right now. Already shown or outside the window → nothing.
     */
    fun alignmentFor(
        status: NoteStatus,
        pendingAction: String?,
        assigneeEmail: String?,
        ownEmail: String,
        reminderDate: Long?,
        alreadyShown: Boolean,
        now: Long
    ): Alignment {
        if (reminderDate == null) return Alignment.Cancel
        // Any status other than NEW cancels here, while shouldShow rejects only COMPLETED.
        if (status != NoteStatus.NEW) return Alignment.Cancel
        if (pendingAction == "remove") return Alignment.Cancel
        // A null or blank assignee counts as the user's own task. Emails are compared ignoring
        // case.
        if (!assigneeEmail.isNullOrBlank() && !assigneeEmail.equals(ownEmail, ignoreCase = true)) {
            return Alignment.Cancel
        }
        return when {
            // Strictly future only. A reminder exactly at now falls through to the delivery
            // branch.
            reminderDate > now -> Alignment.Schedule(reminderDate)
            // Exactly 48h late still delivers. One millisecond more cancels.
            !alreadyShown && now - reminderDate <= LATE_DELIVERY_WINDOW_MS ->
                Alignment.DeliverNow(reminderDate)
            else -> Alignment.Cancel
        }
    }

    /**
     * Unlike alignmentFor, this has no assignee or shown-state check. It fires when now is in
     * [reminderDate - 15 min, reminderDate + 48h].
     */
    fun shouldShow(
        status: NoteStatus,
        pendingAction: String?,
        reminderDate: Long?,
        now: Long
    ): Boolean {
        if (reminderDate == null) return false
        if (status == NoteStatus.COMPLETED) return false
        if (pendingAction == "remove") return false
        // Negative when the tick comes early, e.g. -600,000 for a tick 10 minutes ahead.
        val overdue = now - reminderDate
        return overdue >= -EARLY_FIRE_TOLERANCE_MS && overdue <= LATE_DELIVERY_WINDOW_MS
    }
}
