/*
 * Checks stored contacts for duplicates and only logs what it finds. Contacts are grouped by
 * workspace, and a null workspace falls under PERSONAL. Within each group, repeated uuids mark
 * duplicates, and contacts with identical content under distinct uuids are then counted for a log
 * line. checkDuplicates runs this over every contact from the DAO as a Completable that swallows
 * errors.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Completable

class ContactDuplicateChecker(val contactDAO: ContactDao) {

    /**
     * With the default debug value of true nothing is checked, because the scan runs only when
     * false is passed.
     */
    fun checkDuplicates(debug: Boolean = true): Completable =
        Completable.fromAction { logDuplicatesIfAny(debug, this) }
            .onErrorCompletable()
            .onErrorComplete()

    companion object {
        fun ContactDuplicateChecker.logDuplicatesIfAny(debug: Boolean, checker: ContactDuplicateChecker) {
            if (!debug) {
                checker.hasDuplicates(checker.contactDAO.getAllSync())
                    .let { hasDuplicates ->
                        AppLogger.logInfo("Duplicates", "hasContactDuplicates: $hasDuplicates")
                        if (hasDuplicates) {
                            AppLogger.logDebug("INTEGRITY", "hasContactDuplicates")
                        }
                    }
            }
        }
    }

    fun hasDuplicates(contacts: List<ContactDTO>): Boolean {
        return contacts.groupBy { it.workspaceId ?: "PERSONAL" }
            .mapValues { groupedContacts ->
                groupedContacts.value.associate { it.uuid to it.toContactInfo() }
                    .let { fromWorkspaceMap ->
                        (groupedContacts.value.size != fromWorkspaceMap.values.toList().size).also {
                            AppLogger.logDebug(
                                "Duplicates",
                                "hasDuplicates: ${groupedContacts.key} :: $it"
                            )
                            if (it) {
                                // This count runs on the map after the uuid collapse, so it covers
                                // equal content under different uuids and only feeds the log.
                                findDuplicates(fromWorkspaceMap).also {
                                    AppLogger.logDebug(
                                        "Duplicates",
                                        "duplicates: ${groupedContacts.key} :: ${it.size}"
                                    )
                                }
                            }
                        }
                    }
            }.values.any { it }
    }

    /**
     * The uuid is left out, so data-class equality treats contacts with the same content as equal.
     */
    data class ContactInfo(
        val name: String,
        val suggestName: String,
        val jobTitle: String,
        val suggestJobTitle: String,
        val company: String,
        val suggestionCompany: String,
        val thumbnail: String,
        val isBigSpammer: Boolean,
        val spamReportCount: Int,
        val country: String?,
        val region: String?,
        val attrsSpammer: Boolean?,
        val attrsNotShow: Boolean?,
        val isAttrNotSync: Boolean,
        val extendedData: String,
        val isPersonal: Boolean,
        val isArchived: Boolean,
        val anchorContactId: String?,
        val workspaceId: String?,
        val assignedToId: String?
    )

    fun findDuplicates(contacts: Map<String, ContactInfo>) =
        LinkedHashSet<ContactInfo>().let { uniqueSet ->
            LinkedHashSet<ContactInfo>().also { dupSet ->
                contacts.forEach {
                    // Later equal copies land in dupSet, which holds each repeated value once.
                    if (!uniqueSet.add(it.value)) {
                        dupSet.add(it.value)
                    }
                }
            }
        }

    fun ContactDTO.toContactInfo() = ContactInfo(
        name,
        suggestName,
        jobTitle,
        suggestJobTitle,
        company,
        suggestionCompany,
        thumbnail,
        isBigSpammer,
        spamReportCount,
        country,
        region,
        attrsSpammer,
        attrsNotShow,
        isAttrNotSync,
        extendedData,
        isPersonal,
        isArchived,
        anchorContactId,
        workspaceId,
        assignedToId
    )
}
