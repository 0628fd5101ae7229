/*
 * A recent search entry is either a text query or a contact uuid. Each holds a time, and
 * SerializedName fixes its Gson field names.
 */
package unnamed

import com.google.gson.annotations.SerializedName

sealed class RecentSearchEntry(
    @SerializedName("time")
    open val time: Long
) {

    data class Query(
        @SerializedName("query")
        val query: String,
        override val time: Long
    ) : RecentSearchEntry(time)

    data class Contact(
        @SerializedName("contactUuid")
        val contactUuid: String,
        override val time: Long
    ) : RecentSearchEntry(time)
}
