/*
 * Pairs an old task record with its reminder records. The task is set at construction, while the
 * reminders start empty and can be replaced later.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldReminderLocalDTO
import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.OldTaskLocalDTO

class OldTaskWithRemindersLocalDTO {

    var task: OldTaskLocalDTO

    var reminders: List<OldReminderLocalDTO> = emptyList()

    constructor(task: OldTaskLocalDTO) {
        this.task = task
    }

    /**
     * Equality, the hash code and toString use only the task. Two instances with the same task but
     * different reminders compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OldTaskWithRemindersLocalDTO) return false
        if (task != other.task) return false
        return true
    }

    override fun hashCode(): Int {
        return task.hashCode()
    }

    override fun toString(): String {
        return "OldTaskWithRemindersLocalDTO(task=$task)"
    }
}
