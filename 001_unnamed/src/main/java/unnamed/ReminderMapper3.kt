/*
 * Maps reminders between ReminderRemoteDto and Reminder2, converting the date with secondsToMillis
 * inbound and millisToSeconds outbound.
 */
package unnamed

object ReminderMapper3 {
    /**
     * A null DTO or a null date yields null. The label is never read here, and toRemote always
     * sends it as null.
     */
    fun fromRemote(remoteReminder: ReminderRemoteDto?): Reminder2? {
        return remoteReminder?.date?.let {
            Reminder2(it.secondsToMillis)
        }
    }

    fun toRemote(reminderDate: Reminder2): ReminderRemoteDto {
        return ReminderRemoteDto(
                date = reminderDate.date.millisToSeconds(),
                label = null
        )
    }
}
