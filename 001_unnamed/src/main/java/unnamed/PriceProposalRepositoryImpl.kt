/*
 * Stores and reads price proposals through the DAO, turning rows into domain objects with
 * PriceProposalMapper and, for detail and list reads, attaching a built contact and its assigned
 * team member. Reads return RxJava Single, Maybe or Observable streams, and writes return
 * Completables. Creating, updating and deleteAllByUuids run inside a transaction on AppDatabase.
 * Lists of ids or proposals are split into chunks of CHUNK_SIZE before each DAO call. List reads
 * drop any proposal whose contact has no assigned member, while the single-proposal read keeps it
 * with an empty TeamMember.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalMapper
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

class PriceProposalRepositoryImpl(
    private val priceProposalDAO: PriceProposalDao,
    private val database: AppDatabase,
    private val localContactRepository: ContactsRepository,
    private val teamMemberMapperBC: TeamMemberMapper,
    private val extendedContactConverter: ContactSyncMapper2,
) : PriceProposalRepository2 {

    /**
     * Mapping and inserting happen only when the returned Completable is subscribed; nothing
     * reaches the DAO before then.
     */
    override fun saveAll(items: List<PriceProposal>, workspaceId: String): Completable {
        return Completable.fromAction { saveProposals(items, workspaceId) }
    }

    /**
     * Looks up the newest proposal for the contact. When fallbackToLast is true and the contact
     * has none, it uses the workspace's latest proposal from getDefaultPriceProposal instead.
     */
    override fun getLatestPriceProposal(
        contactId: String,
        workspaceId: String,
        fallbackToLast: Boolean
    ): Maybe<PriceProposal> {
        val lastProposal = priceProposalDAO
            .findLatestProposalForContact(contactId)
            .map { with(PriceProposalMapper) { it.toDomain() } }

        return if (fallbackToLast) {
            // switchIfEmpty only takes effect when the contact query completes without a value. An
            // error from that query still passes straight through.
            lastProposal.switchIfEmpty(getDefaultPriceProposal(workspaceId))
        } else {
            lastProposal
        }
    }

    /**
     * A null workspaceId is sent to the query as an empty string rather than being rejected.
     */
    override fun getDefaultPriceProposal(workspaceId: String?): Maybe<PriceProposal> {
        return priceProposalDAO
            .findLatestProposal(workspaceId.orEmpty())
            .map { with(PriceProposalMapper) { it.toDomain() } }
    }

    /**
     * Builds the contact with extended data parsed by localContactRepository. When there is no
     * contact or no assigned member, it still emits the proposal, paired with a TeamMember made of
     * four empty strings.
     */
    override fun getPriceProposal(proposalId: String): Single<PriceProposalWithContact> {
        return priceProposalDAO.getProposalSummary(proposalId).map { proposalSummary ->
            val proposal = with(PriceProposalMapper) { proposalSummary.proposal.toDomain() }
            val contact = proposalSummary.contact?.let { contactBuilder ->
                extendedContactConverter.buildContact(contactBuilder.contact) {
                    localContactRepository.parseContactData(it.extendedData)
                }
            }
            // The owner comes only from the contact row, so a proposal with no contact also has no
            // owner.
            val owner = proposalSummary.contact?.assignedMember?.let { teamMemberMapperBC.fromDto(it) }

            if (owner != null) {
                PriceProposalWithContact(proposal, contact, owner)
            } else {
                PriceProposalWithContact(proposal, contact, TeamMember("", "", "", ""))
            }
        }
    }

    /**
     * Maps one page of proposals whose dates fall between from and to, with notShow passed through
     * to getPriceProposalsInternal.
     */
    override fun getPriceProposals(
        workspaceId: String,
        start: Int,
        length: Int,
        from: Date,
        to: Date,
        notShow: Boolean?,
    ): Single<List<PriceProposalWithContact>> {
        return getPriceProposalsInternal(
            workspaceId,
            start,
            length,
            from,
            to,
            notShow
        ).map { proposals ->
            proposals.filterNotNull().map { proposalSummary ->
                val proposal = with(PriceProposalMapper) { proposalSummary.proposal.toDomain() }
                // Here the contact is built without extended data, while getPriceProposal passes
                // buildContact the parsed extended data.
                val contact = proposalSummary.contact?.let {
                    extendedContactConverter.buildContact(it.contact)
                }
                val owner = proposalSummary.contact?.assignedMember?.let { teamMemberMapperBC.fromDto(it) }
                // A missing owner yields null here, and the filterNotNull below removes it. A page
                // can therefore hold fewer than length entries.
                owner?.let { PriceProposalWithContact(proposal, contact, it) }
            }.filterNotNull()
        }
    }

    /**
     * Maps the workspace's proposals without any contact or owner lookup and skips null rows.
     */
    override fun getAllPriceProposals(workspaceId: String): Single<List<PriceProposal>> {
        return priceProposalDAO.getProposalsByWorkspace(workspaceId)
            .map { list -> list.filterNotNull().map { with(PriceProposalMapper) { it.toDomain() } } }
    }

    /**
     * Maps each list the DAO emits as a whole, skipping null rows.
     */
    override fun getPriceProposalHistory(
        contactId: String
    ): Observable<List<PriceProposal>> {
        return priceProposalDAO.observeProposalsByContact(contactId)
            .map { list -> list.filterNotNull().map { with(PriceProposalMapper) { it.toDomain() } } }
    }

    /**
     * Emits true for any count of at least one and false for zero.
     */
    override fun hasPriceProposals(contactId: String): Single<Boolean> {
        return priceProposalDAO.countProposalsForContact(contactId)
            .map { it > 0 }
    }

    /**
     * Emits true when countSentForContact returns more than zero, and false otherwise.
     */
    override fun isContactHidden(contactId: String): Single<Boolean> {
        return priceProposalDAO.countSentForContact(contactId)
            .map { it > 0 }
    }

    /**
     * Selects the filtered query only when notShow is non-null; null means no filter on that flag.
     * Both dates are passed as epoch milliseconds from Date.time.
     */
    private fun getPriceProposalsInternal(
        workspaceId: String,
        offset: Int,
        limit: Int,
        from: Date,
        to: Date,
        notShow: Boolean?
    ): Single<List<PriceProposalWithContact3>> {
        return if (notShow != null) {
            priceProposalDAO.getProposalPageInDateRangeFiltered(
                workspaceId,
                offset,
                limit,
                from.time,
                to.time,
                notShow
            )
        } else {
            priceProposalDAO.getProposalPageInDateRange(
                workspaceId,
                offset,
                limit,
                from.time,
                to.time
            )
        }


    }

    /**
     * Behaves like getPriceProposals without the date range. Rows without an owner are dropped, so
     * a page may come back short.
     */
    override fun getPriceProposalsPage(
        workspaceId: String,
        start: Int,
        length: Int,
        notShow: Boolean?
    ): Single<List<PriceProposalWithContact>> {
        return getPriceProposalsPageInternal(workspaceId, start, length, notShow)
            .map { proposals ->
                proposals.filterNotNull().map { proposalWithRelations ->
                    val proposal = with(PriceProposalMapper) { proposalWithRelations.proposal.toDomain() }
                    val contact = proposalWithRelations.contact?.let {
                        extendedContactConverter.buildContact(it.contact)
                    }
                    val owner = proposalWithRelations.contact?.assignedMember
                        ?.let { contactWithOwner -> teamMemberMapperBC.fromDto(contactWithOwner) }
                    owner?.let { PriceProposalWithContact(proposal, contact, it) }
                }.filterNotNull()
            }
    }

    /**
     * Selects the notShow-filtered page query only when notShow is given. Offset and limit go to
     * the DAO unchanged.
     */
    private fun getPriceProposalsPageInternal(
        workspaceId: String,
        offset: Int,
        limit: Int,
        notShow: Boolean?
    ): Single<List<PriceProposalWithContact3>> {
        return if (notShow != null) {
            priceProposalDAO.getProposalPageFiltered(workspaceId, offset, limit, notShow)
        } else {
            priceProposalDAO.getProposalPage(workspaceId, offset, limit)
        }
    }

    /**
     * After a DAO error is logged, onErrorReturn emits one empty list and then completes the
     * stream, so subscribers stop getting updates. distinctBy keeps the first row seen for each
     * proposal uuid.
     */
    override fun observePriceProposals(workspaceId: String): Observable<List<PriceProposalWithContact>> {
        return priceProposalDAO.observeProposalSummaries(workspaceId)
            .doOnError { logError(it) }
            .onErrorReturn { emptyList() }
            .map { proposalWithRelations ->
                // The query joins the items, so a proposal comes once per item; each row already holds all its items.
                proposalWithRelations.filterNotNull().distinctBy { it.proposal.proposal.uuid }.map { proposalSummary ->
                    val proposal = with(PriceProposalMapper) { proposalSummary.proposal.toDomain() }
                    val contact = proposalSummary.contact?.let {
                        extendedContactConverter.buildContact(it.contact)
                    }
                    val owner = proposalSummary.contact?.assignedMember?.let { teamMemberMapperBC.fromDto(it) }
                    owner?.let { PriceProposalWithContact(proposal, contact, it) }
                }.filterNotNull()
            }
            .hide()
    }

    /**
     * Returns the DAO's count stream unchanged.
     */
    override fun observeCountCreatedAfter(
        workspaceId: String,
        createdAfter: Long
    ): Observable<Int> {
        return priceProposalDAO.countCreatedAfter(workspaceId, createdAfter)
    }

    /**
     * Queries the counts one chunk at a time and in order through concatMapSingle. It maps each
     * contact to whether its count is above zero. For example, ids [a, b, c] with rows a=2 and b=0
     * give {a=true, b=false, c=false}. An empty id list produces an empty map. If an id appears
     * twice, toMap keeps its last entry.
     */
    override fun getContactHiddenStatus(
        contactIds: List<String>
    ): Single<Map<String, Boolean>> {
        return Observable.fromIterable(contactIds.chunked(CHUNK_SIZE))
            .concatMapSingle { priceProposalDAO.countProposalsPerContact(it) }
            .toList()
            .map { it.flatten() }
            .map { proposalCountsPerContact ->
                val existingContactIds = proposalCountsPerContact.map { it.contactUuid }
                // Contacts the query returned no row for are mapped to false
                val listOfEmptyCounts = contactIds.filter { it !in existingContactIds }
                // The query rows come first and the missing ids are appended after them.
                proposalCountsPerContact
                    .asSequence()
                    .map { contactId -> contactId.contactUuid to (contactId.count > 0) }
                    .plus(listOfEmptyCounts.map { id -> id to false })
                    .toMap()
            }
    }

    /**
     * Stores the status by its enum constant name.
     */
    override fun updateProposalStatus(
        proposalId: String,
        status: PriceProposalStatus
    ): Completable {
        return priceProposalDAO.changeStatus(proposalId, status.name)
    }

    override fun setContactHidden(contactId: String, hide: Boolean): Completable {
        return priceProposalDAO.setNotShowAttr(contactId, hide)
    }

    /**
     * flatMapCompletable subscribes to every chunk's update without waiting for earlier ones to
     * finish. The first failure ends the whole Completable. No transaction is used here, so chunks
     * that already completed stay applied.
     */
    override fun setContactsHidden(contactIds: List<String>, hide: Boolean): Completable {
        return Observable.fromIterable(contactIds.chunked(CHUNK_SIZE))
            .flatMapCompletable {
                priceProposalDAO.setNotShowAttr(it, hide)
            }
    }

    /**
     * All chunks are deleted inside one database transaction, so they commit together or not at
     * all.
     */
    override fun deleteAllByUuids(uuids: List<String>): Completable {
        return Completable.fromCallable { insertChunksInTransaction(uuids) }
    }

    private fun insertChunksInTransaction(proposalUuids: List<String>) {
        database.runInTransaction {
            insertInChunks(proposalUuids)
        }
    }

    /**
     * Calls deleteByProposalIds once per chunk of at most CHUNK_SIZE ids. The caller provides the
     * surrounding transaction.
     */
    private fun insertInChunks(proposalUuids: List<String>) {
        proposalUuids.chunked(CHUNK_SIZE).forEach { chunk ->
            priceProposalDAO.deleteByProposalIds(chunk)
        }
    }

    /**
     * Unlike deleteAllByUuids, each chunk's delete runs as a separate Completable with no
     * transaction. The first failure ends the stream, and chunks that already completed stay
     * deleted.
     */
    override fun deleteByUuids(uuids: List<String>): Completable {
        return Observable.fromIterable(uuids.chunked(CHUNK_SIZE))
            .flatMapCompletable {
                priceProposalDAO.deleteProposals(it)
            }
    }

    /**
     * Runs synchronously on the caller's thread and returns nothing. It stores the uri as a string
     * together with the language.
     */
    override fun exportProposal(
        proposalId: String,
        uri: Uri,
        language: String
    ) {
        priceProposalDAO.setProposalFile(proposalId, uri.toString(), language)
    }

    override fun deleteProposal(proposalId: String): Completable {
        return priceProposalDAO.deleteProposal(proposalId)
    }

    /**
     * The update runs in a transaction when the Completable is subscribed.
     */
    override fun updatePriceProposal(priceProposal: PriceProposal, workspaceId: String): Completable {
        return Completable.fromAction { updateProposalInTransaction(priceProposal, workspaceId) }
    }

    private fun updateProposalInTransaction(proposal: PriceProposal, workspaceId: String) {
        database.runInTransaction {
            updateProposal(proposal, workspaceId)
        }
    }

    /**
     * The insert runs in a transaction when the Completable is subscribed.
     */
    override fun savePriceProposal(priceProposal: PriceProposal, workspaceId: String): Completable {
        return Completable.fromAction { createProposalInTransaction(priceProposal, workspaceId) }
    }

    private fun createProposalInTransaction(proposal: PriceProposal, workspaceId: String) {
        database.runInTransaction {
            createProposal(proposal, workspaceId)
        }
    }

    /**
     * Sets the DTO's pendingAction to "create" before passing it to the DAO's updateProposal.
     */
    private fun createProposal(proposal: PriceProposal, workspaceId: String) {
        val proposalWithItems = with(PriceProposalMapper) { proposal.toDto(workspaceId) }
        priceProposalDAO.updateProposal(
            proposalWithItems.copy(
                proposal = proposalWithItems.proposal.copy(pendingAction = "create")
            )
        )
    }

    /**
     * Sets pendingAction to "update" and hands the DTO to replaceProposal. This differs from
     * createProposal, which uses updateProposal.
     */
    private fun updateProposal(proposal: PriceProposal, workspaceId: String) {
        val proposalWithItems = with(PriceProposalMapper) { proposal.toDto(workspaceId) }
        priceProposalDAO.replaceProposal(
            proposalWithItems.copy(
                proposal = proposalWithItems.proposal.copy(pendingAction = "update")
            )
        )
    }

    /**
     * Maps every proposal first and then calls insertProposals once per chunk of at most
     * CHUNK_SIZE, passing the database along each time.
     */
    private fun saveProposals(proposals: List<PriceProposal>, workspaceId: String) {
        proposals.map { with(PriceProposalMapper) { it.toDto(workspaceId) } }.chunked(CHUNK_SIZE)
            .forEach { proposalWithItems ->
                priceProposalDAO.insertProposals(database, proposalWithItems)
            }
    }

    companion object {
        /**
         * Upper bound on ids or proposals per DAO call for every chunked operation. For example,
         * 2000 ids split into chunks of 989, 989 and 22.
         */
        private const val CHUNK_SIZE = 989
    }
}
