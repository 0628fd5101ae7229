package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldReminderLocalDTO
import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldTaskLocalDTO

/** A task of the old task database with its reminders, as the old task DAO reads them together. */
class OldTaskWithReminders(val task: OldTaskLocalDTO) {
    var reminders: List<OldReminderLocalDTO> = emptyList()
}
