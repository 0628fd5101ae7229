package unnamed

import android.content.Intent

import io.reactivex.rxjava3.core.Single

class BoardExportIntentUseCase (
    private val tagsUseCase: TagUseCase,
    private val boardContactConverter: BoardContactConverter,
    private val exportToCSVUseCase: FileShareIntentFactory,
    private val customFieldValueRepository: ContactLinkRepository
) {
    /**
     * Builds one export row per tag, then shares them with all custom field values as a CSV
     * intent.
     */
    fun createExportIntent(): Single<Intent> {
        // Tag ids are deduplicated before lookup so each id is queried once.
        return tagsUseCase.observeTags(showAddTagItem = false).flatMap { tags ->
            customFieldValueRepository.getLinksByContacts(contactUuids = tags.map { it.uuid }.distinct()).map { Pair(tags, it) }
        }
            .map { (tags, customFieldValuesByTag) ->
                val customFieldValues = customFieldValuesByTag.values.flatten().map { it.customFieldValue }.sortedBy { it.updatedAt }.distinct()
                    // A tag with no entry in the map exports with an empty custom field list.
                    val csvFields = tags.map { tag ->
                    ContactEntryLite(
                        boardContactConverter.createContactItem(
                            tag = tag,
                            showCustomSortBtns = true,
                            showBackground = null,
                            yearThreshold = System.currentTimeMillis()),
                        customFields = customFieldValuesByTag.get(tag.uuid).orEmpty().sortedBy { it.customFieldValue.updatedAt }.distinct()
                    )
                }
                Pair(csvFields, customFieldValues)
        }.flatMap { (tagboarFields, customFieldValues) ->
            exportToCSVUseCase.createTagBoardShareIntent(tagboarFields, customFieldValues)
        }
    }
}
