package unnamed

import android.content.Intent

import io.reactivex.rxjava3.core.Single

class BoardExportIntentUseCase (
    private val tagsUseCase: TagRepository,
    private val boardContactConverter: ContactItemFactory,
    private val exportToCSVUseCase: FileShareIntentFactory,
    private val customFieldValueRepository: ContactLinkRepository
) {
    /**
     * Builds one export row per visible contact, then shares them with all their custom fields as
     * a CSV intent.
     */
    fun createExportIntent(): Single<Intent> {
        // Contact ids are deduplicated before lookup so each id is queried once.
        return tagsUseCase.getContactsByVisibility(notShow = false).flatMap { tags ->
            customFieldValueRepository.getLinksByContacts(contactUuids = tags.map { it.uuid }.distinct()).map { Pair(tags, it) }
        }
            .map { (tags, customFieldValuesByTag) ->
                val customFieldValues = customFieldValuesByTag.values.flatten().map { it.customField }.sortedBy { it.updatedAt }.distinct()
                    // A contact with no entry in the map exports with an empty custom field list.
                    val csvFields = tags.map { tag ->
                    ContactEntryLite(
                        boardContactConverter.createContactItem(
                            contact = tag,
                            includeContact = true,
                            boardItemAssigned = null,
                            boardItemCreatedAt = System.currentTimeMillis()),
                        customFields = customFieldValuesByTag.get(tag.uuid).orEmpty().sortedBy { it.customFieldValue.updatedAt }.distinct()
                    )
                }
                Pair(csvFields, customFieldValues)
        }.flatMap { (tagboarFields, customFieldValues) ->
            exportToCSVUseCase.createTagBoardShareIntent(tagboarFields, customFieldValues)
        }
    }
}
