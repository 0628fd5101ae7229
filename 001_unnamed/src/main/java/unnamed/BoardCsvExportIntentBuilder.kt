/*
 * Builds a share Intent that exports board contacts as CSV. It loads the contacts, fetches
 * custom-field links for their distinct UUIDs, and pairs both results so the next step can see the
 * two together. Each contact becomes a BoardContactWithColumns holding a converted contact item,
 * its column titles, its own custom-field containers and a flag for whether it has proposals. The
 * custom fields of all contacts are merged into one list and passed with the models to the intent
 * factory. The whole chain is one Single, so an error in any step fails the result.
 */
package unnamed

import android.content.Intent
import io.reactivex.rxjava3.core.Single

class BoardCsvExportIntentBuilder(
    private val boardUseCase: ContactRepository,
    private val boardContactConverter: ContactItemFactory,
    private val exportToCSVUseCase: FileShareIntentFactory,
    private val extendedContactConverter: ContactSyncMapper2,
    private val customFieldValueRepository: ContactLinkRepository
) {

    fun buildExportIntent(): Single<Intent> {
        return boardUseCase.getContacts()
            .flatMap { boardContacts ->
                val contactIds = boardContacts.map { it.contact.uuid }.distinct()
                customFieldValueRepository.getLinksByContacts(contactIds)
                    .map { boardContacts to it }
            }
            .map { (boardContacts, customFieldLinks) ->
                val customFields = customFieldLinks.flatMap { it.value }
                    .map { it.customField }
                    .sortedBy { it.updatedAt }
                    .distinct()
                val models = boardContacts
                    .map { contact ->
                        val contactItem = boardContactConverter.createContactItem(
                            extendedContactConverter.toSyncedContact(contact.toDetails()),
                            includeContact = true,
                            boardItemAssigned = null,
                            boardItemCreatedAt = System.currentTimeMillis(),
                        )
                        // A contact with no links gets an empty container list instead of failing
                        // the export.
                        val containers = (customFieldLinks[contact.contact.uuid] ?: emptyList())
                            .sortedBy { it.customField.updatedAt }
                            .distinct()
                        val columns = contact.boardColumns.map { it.title }
                        BoardContactWithColumns(
                            boardContact = contactItem,
                            columns = columns,
                            customFields = containers,
                            proposalsExist = contact.proposals.isNotEmpty()
                        )
                    }
                models to customFields
            }
            .flatMap { (models, customFields) ->
                exportToCSVUseCase.createBoardShareIntent(models, customFields)
            }
    }
}
