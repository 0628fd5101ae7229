/*
 * Holds one contact's fields as a data class whose equality and copy cover every field.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local

/**
 * Every field except uuid has a default, so a contact can be built from uuid alone. Country and
 * region are nullable yet default to an empty string, while server_id, attrsSpammer, attrsNotShow
 * and pendingAction default to null.
 */
data class ContactLocalDTO(
    val uuid: String,
    val server_id: String? = null,
    val name: String = "",
    val suggestName: String = "",
    val jobTitle: String = "",
    val suggestJobTitle: String = "",
    val company: String = "",
    val suggestionCompany: String = "",
    val thumbnail: String = "",
    val isBigSpammer: Boolean = false,
    val spamReportCount: Int = 0,
    val country: String? = "",
    val region: String? = "",
    val attrsSpammer: Boolean? = null,
    val attrsNotShow: Boolean? = null,
    val isAttrNotSync: Boolean = false,
    val extendedData: String = "",
    val needLoadInfo: Boolean = false,
    val isPersonal: Boolean = false,
    val isArchived: Boolean = false,
    val hasMeetings: Boolean = false,
    val pendingAction: String? = null
)
