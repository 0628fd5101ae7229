/*
 * Maps the JSON fields date and label for a reminder through Gson. Equality compares both fields,
 * and the hash counts null as 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ReminderRemoteDTO(
    @SerializedName("date")
    val date: Int?,
    @SerializedName("label")
    private val label: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderRemoteDTO) return false

        if (date != other.date) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // The date value itself starts the hash, so a null date and a date of 0 hash alike,
        // although they are not equal.
        var result = date ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReminderRemoteDTO(date=$date, label=$label)"
    }
}

/**
 * The same DTO under the name the task mappers give it.
 */
typealias ReminderRemoteDto = ReminderRemoteDTO
