/*
 * Cross-checks stored contact extended records against repository tables and logs whether every
 * email and phone in those records is present. validateAsync wraps both checks in a Completable
 * that ends normally even on error. It runs validateEmails, then validatePhones, only when debug
 * is false. Each check flattens the records into a set and tests containment against the matching
 * table.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context
import io.reactivex.rxjava3.core.Completable

class ExtendedDataValidator(
    private val context: Context,
    private val contactRepository: ContactsRepository,
) {
    fun validateAsync(debug: Boolean = true): Completable {
        return Completable.fromAction {
            // With the default debug = true, the body is skipped and the Completable completes
            // without touching the repository.
            if (!debug) {
                val extended = contactRepository.getAllCallRecords()
                val validEmails = validateEmails(extended)
                AppLogger.logInfo("ExtendedData", "validEmails: $validEmails")

                if (!validEmails) {
                    AppLogger.logError("INTEGRITY", "CheckExtendedData validEmails:$validEmails")
                }

                val validPhones = validatePhones(extended)
                AppLogger.logInfo("ExtendedData", "validPhones: $validPhones")

                if (!validPhones) {
                    AppLogger.logError("INTEGRITY", "CheckExtendedData validPhones:$validPhones")
                }
            }
        }
            .onErrorCompletableDefaults()
            .onErrorComplete()
    }

    /**
     * Returns true when every distinct email from the records is in the attachments table, so an
     * empty record list yields true; for example, records {a, b} against table {a} gives false.
     */
    fun validateEmails(extended: List<ContactExtendedInfo>): Boolean {
        val extendedEmails = extended.flatMap { it.emails() }.toSet()
        val emailsInTable = contactRepository.getAllAttachments().toSet()
        // The device address count is only logged and does not affect the result.
        val emailsOnDevice = DeviceContacts.getAllAddresses(context, true).size()

        val allInTable = emailsInTable.containsAll(extendedEmails)

        AppLogger.logInfo(
            "ExtendedData",
            "Emails: extended : ${extendedEmails.size} vs in table: ${emailsInTable.size}",
        )

        AppLogger.logInfo("ExtendedData", "Emails: allInTable : $allInTable")
        AppLogger.logInfo("ExtendedData", "Emails on device : $emailsOnDevice")

        return allInTable
    }

    fun validatePhones(extended: List<ContactExtendedInfo>): Boolean {
        val extendedPhones = extended.flatMap { it.phones() }.toSet()
        val phonesInTable = contactRepository.getAllLinks().toSet()

        val allInTable = phonesInTable.containsAll(extendedPhones)

        AppLogger.logInfo(
            "ExtendedData",
            "Phones: extended : ${extendedPhones.size} vs in table: ${phonesInTable.size}",
        )

        AppLogger.logInfo("ExtendedData", "Phones: allInTable : $allInTable")

        return allInTable
    }
}
