/*
 * Maps an old local reminder DTO to a Reminder by passing its date through intSecondsToMillis; a
 * null DTO maps to null.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldReminderLocalDTO

object ReminderMapper {

    fun mapToReminder(localReminder: OldReminderLocalDTO?): Reminder? {

        return localReminder?.let {
            Reminder(intSecondsToMillis(it.date))
        }
    }
}
