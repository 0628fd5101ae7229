package unnamed

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * Makes the PDF of a stored proposal (customer side from its contact's details), keeps the file's uri
 * and language on the proposal, and returns the proposal with that uri.
 */
class ProposalPdfService(
    private val contactInfoUseCase: ContactInfoUseCase,
    private val pdfGenerator: PdfGenerator,
    private val pdfExporter: PdfExporter,
    private val repository: PriceProposalRepository2,
    private val userSettingsRepository: CardsHost,
) {
    fun prepareProposalPdf(proposal: PriceProposalWithContact): Single<PriceProposalWithContact> {
        val contactUuid = proposal.contact?.uuid
        val extendedData: Single<Maybe2<ContactExtendedData>> =
            if (contactUuid == null) Single.just(Maybe2.of(null))
            else contactInfoUseCase.getContactExtendedData(contactUuid).map { Maybe2.of(it) }
        return extendedData.map { data ->
            val file = pdfExporter.exportToPdf(pdfGenerator.createPdfFromProposal(proposal, data.get()))
            val uri = Uri.fromFile(file)
            val language = proposal.proposal.pdfLanguage ?: userSettingsRepository.getLanguage() ?: Locale.getDefault().language
            repository.exportProposal(proposal.uuid, uri, language)
            proposal.copy(proposal = proposal.proposal.copy(pdfFileUri = uri.toString(), pdfLanguage = language))
        }
    }
}
