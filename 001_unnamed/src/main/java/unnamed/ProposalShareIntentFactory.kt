/*
 * Produces Rx Singles of share Intents for a price proposal PDF, prefilling the recipient's email
 * and phone from the linked contact when there is one. shareProposal loads the proposal, reuses or
 * generates its PDF, and hands the URI to shareWithContact. shareWithContact then resolves the
 * contact details and calls createShareIntent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import io.reactivex.rxjava3.core.Single

class ProposalShareIntentFactory(
    private val context: Context,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val repository: PriceProposalRepository2,
    val phoneNumberHelper: PhoneNumberHelper,
    val pdfUseCase: ProposalPdfService,
) {

    /**
     * The Intent is built eagerly at call time, with the application/pdf type.
     */
    fun createShareIntent(
        uri: Uri,
        email: String? = null,
        phone: String? = null,
    ): Single<Intent> = Single.just(createShareIntent(context, uri, "application/pdf", email, phone))

    fun shareProposal(proposalId: String): Single<Intent> {
        // Uses the stored PDF URI if there is one; otherwise it prepares the PDF and retries with
        // the new URI, failing with EmptyUriError if the URI is still missing.
        return repository.getPriceProposal(proposalId)
            .flatMap { proposal: PriceProposalWithContact ->
                proposal.proposal.pdfFileUri?.toUri()?.let { shareWithContact(it, proposal.contact?.uuid) }
                    ?: pdfUseCase.prepareProposalPdf(proposal)
                        .flatMap { proposal: PriceProposalWithContact ->
                            proposal.proposal.pdfFileUri?.toUri()?.let { shareWithContact(it, proposal.contact?.uuid) }
                                ?: Single.error(EmptyUriError)
                        }
            }
    }

    fun shareWithContact(uri: Uri, contactUuid: String?): Single<Intent> {
        // Without a contact UUID, the intent carries no email or phone.
        return contactUuid
            ?.let { contactId ->
                contactInfoUseCase.getContactExtendedData(contactId)
                    .flatMap { contact ->
                        val email = contact.emails.firstOrNull()?.address
                        // Picks the first phone whose normalized number parses, so unparseable
                        // numbers are skipped; the result is null if none parse.
                        val validPhone = contact.phones
                            .firstOrNull { phoneNumberHelper.parseNumber(it.normalizedPhoneNumber) != null }
                            ?.normalizedPhoneNumber
                        createShareIntent(uri, email, validPhone)
                    }
            } ?: createShareIntent(uri)
    }

    object EmptyUriError : Error()
}
