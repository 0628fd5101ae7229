/*
 * Gson-mapped sync response holding the feed, callers keyed by string, and contacts; each field is
 * nullable, so it stays null when absent from the JSON.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactRemoteDTO
import com.google.gson.annotations.SerializedName

data class SyncRemoteDTO(

        @SerializedName("feed")
        private val feed: List<CallInfoDC>?,
        @SerializedName("callers")
        private val callers: Map<String, CallerInfoDTO>?,
        @SerializedName("contacts")
        private val contacts: List<ContactRemoteDTO>?
)
