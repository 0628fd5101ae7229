package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.Singles

/**
 * Builds the move-to state of contacts from the board columns, their archive status, price
 * proposals and board placement.
 */
class GetMoveStateUseCase(
    private val context: Context,
    private val boardUseCase: CollabBoardUseCase,
    private val archiveContactUseCase: ArchiveContactUseCase,
    private val boardColumnLocalConverter: CollabBoardMapper,
    private val priceProposalRepository: PriceProposalRepository2,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val getBoardContactMoveToStateUseCase: ContactBoardStateMapper
) {

    /**
     * Read from boardUseCase again on every access; nothing is cached here.
     */
    val columns: Single<List<CollabBoardColumnInfo>>
        get() = boardUseCase.getColumns()

    /**
     * Gets the move state of the contact with the given uuid.
     *
     * @param contactUuid the contact uuid.
     * @return [Single] with [ContactDialogRequest].
     */
    fun getMoveResultByUuid(contactUuid: String): Single<ContactDialogRequest> {
        return contactInfoUseCase.getContactByUuid(contactUuid).flatMap { contact ->
            getMoveContactResult(contact)
        }
    }

    fun getMoveContactResult(contact: Contact): Single<ContactDialogRequest> {
        // All four sources are subscribed together. An error in any of them except the price
        // proposal check fails the whole result.
        return Singles.zip(
            columns,
            hasPriceProposal(contact.uuid),
            archiveContactUseCase.isArchivedContact(contact.uuid),
            getContactBoardUuid(contact.uuid)
        ) { columns, hasPriceProposal, isArchivedContact, boardUuid ->
            getBoardContactMoveToStateUseCase.createContactCardState(contact, columns, hasPriceProposal, isArchivedContact, boardUuid.getValueOrNull())
        }
    }

    /**
     * Gets the move state of a list of contacts from the board columns, their archive statuses
     * and, for a single contact, whether it has a price proposal.
     *
     * @param contacts a list of contacts.
     * @return [Single] with [ContactsViewState].
     */
    fun getMoveToStateResult(contacts: List<Contact>): Single<ContactsViewState> {
        // Archive statuses are requested once per distinct uuid, so duplicate contacts do not
        // repeat a lookup.
        return Singles.zip(
            columns,
            archiveContactUseCase.getArchiveStatuses(contacts.map { contact -> contact.uuid }.distinct()),
            if (contacts.size <= 1 && contacts.isNotEmpty()) {
                hasPriceProposal(contacts.first().uuid)
            } else {
                Single.just(false)
            }
        ).map { (columns, archiveStatuses, hasPriceProposals) ->
            getBoardContactMoveToStateUseCase.buildMultipleContactsState(contacts, columns, archiveStatuses, hasPriceProposals)
        }
    }

    /**
     * Gets the move state of the contacts with the given uuids.
     *
     * @param contactUuids a list of contact uuids.
     * @return [Single] with [ContactsViewState].
     */
    fun getMoveToStateForUuids(contactUuids: List<String>): Single<ContactsViewState> {
        // The contacts are loaded only when this is subscribed, and again on each subscription.
        return Single.defer {
            loadContactInfoForList(contactUuids)
        }
    }

    /**
     * Failures are logged and reported, then treated as no proposal, so the zipped results still
     * emit.
     */
    fun hasPriceProposal(contactUuid: String): Single<Boolean> {
        return priceProposalRepository.hasPriceProposals(contactUuid)
            .doOnError(SyncErrorLogger)
            .doOnError(ErrorReportConsumer)
            .onErrorReturn { _ -> false }
    }

    /**
     * Empty when the contact has no board item or its item is pending deletion.
     */
    fun getContactBoardUuid(contactUuid: String): Single<Optional<String>> {
        return boardUseCase.getContactItems(contactUuid).map(ContactUuidExtractor)
    }

    private fun loadContactInfoForList(contactUuid: List<String>): SingleSource<out ContactsViewState> {
        return contactInfoUseCase.getContacts(contactUuid).flatMap(ContactsMoveMapper(this))
    }
}
