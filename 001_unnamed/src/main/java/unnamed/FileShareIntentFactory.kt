package unnamed

import android.content.Intent
import io.reactivex.rxjava3.core.Single
import java.io.InputStream

/**
 * Creates share Intents for exported documents and streams.
 */
class FileShareIntentFactory(
  private val generateFileUseCase: CsvExporter2,
  private val getShareIntentUseCase: CsvIntentFactory,
  private val mapper: ContactExporter
) {

    /**
     * Create share intent for Board export.
     */
    fun createBoardShareIntent(
      contacts: List<BoardContactWithColumns>,
      allCustomFields: List<CustomField>
    ): Single<Intent> =
      Single.fromCallable { mapper.toBoardDocument(contacts, allCustomFields) }
        .flatMap { doc -> createDocumentIntent("Board", doc) }

    /**
     * Create share intent for Tag Board export.
     */
    fun createTagBoardShareIntent(
      contacts: List<ContactEntryLite>,
      allCustomFields: List<CustomField>
    ): Single<Intent> =
      Single.fromCallable { mapper.toTagBoardDocument(contacts, allCustomFields) }
        .flatMap { doc -> createDocumentIntent("TagBoard", doc) }

    /**
     * Create share intent for CSVDocument.
     */
    private fun createDocumentIntent(
      name: String,
      doc: CSVDocument
    ): Single<Intent> =
      generateFileUseCase.exportCsv(name, doc)
        .flatMap(DocumentUriIntentMapper(getShareIntentUseCase))

    /**
     * Create share intent for streaming export.
     */
    fun createStreamIntent(
      name: String,
      stream: InputStream
    ): Single<Intent> =
      generateFileUseCase.exportStream(name, stream)
        .flatMap(StreamUriIntentMapper(getShareIntentUseCase))

}
