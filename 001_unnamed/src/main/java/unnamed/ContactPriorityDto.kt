/*
 * Carries a contact uuid and its priority, serialized by Gson under the keys contact_uuid and
 * priority.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ContactPriorityDto(@SerializedName("contact_uuid") private val contactUuid: String,
                         @SerializedName("priority") private val priority: Int) {
}
