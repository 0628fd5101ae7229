/*
 * Reads and writes call-log records through a DAO and turns joined call rows into LocalCall models
 * with device contacts attached. Most list reads share one pipeline: tags and notes marked for
 * deletion are dropped, rows are optionally deduplicated by uuid and limited to the active
 * workspace read from WorkspacePrefs, and each row is then matched to a device contact by phone
 * before conversion. Writes convert CallInfo into DTOs, and several of them set the synced flag to
 * false. Bulk operations split uuid or call lists into batches of at most 989, and some run inside
 * one database transaction. Observable reads switch to a fresh DAO stream whenever the active
 * workspace id changes.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

/**
 * Combines the DAO with two contact sources, device contacts for matching phones and local
 * contacts for the do-not-show filter, and with the workspace preferences that scope most list
 * reads.
 */
class CallRepositoryImpl(
    private val database: AppDatabase,
    private val dao: CallInfoDao,
    private val mapper: CallInfoConverter2,
    private val localCallConverter: ContactModelMapper,
    private val deviceContactsRepository: ContactRepository2,
    private val localContactsRepository: ContactsRepository,
    private val workspaceManager: WorkspacePrefs,
) : CallRepository2 {

    /**
     * Splits the uuids into batches of at most 989 and passes each batch to dao.markCallsSynced;
     * flatMapCompletable subscribes to the batches concurrently and completes once every batch has
     * completed, or at once for an empty list.
     */
    override fun removeLocalCalls(uuids: List<String>): Completable {
        return Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable { batch -> dao.markCallsSynced(batch) }
    }

    override fun getCallCountForContact(contactUuid: String): Single<Int> {
        return dao.countCallsByContact(contactUuid)
    }

    /**
     * Reuses the multi-contact DAO query with a one-element list, then wraps the first mapped row,
     * or null when no row matches, with wrapNullable instead of signalling an error.
     */
    override fun getContactWithLastCallLog(contactUuid: String): Single<Maybe2<ContactLastCallInfo>> {
        return dao.observeLastCallsByContacts(listOf(contactUuid))
            .mapSingleList { contact ->
                ContactLastCallInfo(
                    contactUuid = contact.contactUuid,
                    lastCallDate = contact.lastCallDate,
                    lastCallSimSubscriptionId = contact.simSubscriptionId
                )
            }
            .map { it.firstOrNull().wrapNullable() }
    }

    /**
     * Maps each row from dao.getBoardContacts to its uuid, last call date and SIM subscription id.
     */
    override fun getContactsWithCalls(): Single<List<ContactLastCallInfo>> {
        return dao.getBoardContacts().mapSingleList { contact ->
            ContactLastCallInfo(
                contactUuid = contact.contactUuid,
                lastCallDate = contact.lastCallDate,
                lastCallSimSubscriptionId = contact.simSubscriptionId
            )
        }
    }

    /**
     * Same mapping as getContactsWithCalls, but over the rows of dao.getTagBoardContacts.
     */
    override fun getAllContacts(): Single<List<ContactLastCallInfo>> {
        return dao.getTagBoardContacts().mapSingleList {
            ContactLastCallInfo(
                contactUuid = it.contactUuid,
                lastCallDate = it.lastCallDate,
                lastCallSimSubscriptionId = it.simSubscriptionId
            )
        }
    }

    /**
     * Unlike the list pipeline, this matches the device contact only by the call's own
     * normalizedPhone, and it applies no uuid merge and no workspace filter.
     */
    override fun getLocalCallByUuid(uuid: String): Single<LocalCall> {
        return dao.getCallDetailsByUuid(uuid)
            .map { contact -> filterContactCallDetails(contact) }
            .flatMap { contact ->
                deviceContactsRepository
                    .getDeviceContacts()
                    .map { deviceContacts ->
                        localCallConverter.toContactModelFromList(
                            contact, DeviceContactMatcher.findByPhones(deviceContacts, listOf(contact.call.normalizedPhone))
                        )
                    }
            }
    }

    override fun findSourceContactsByUuids(contactUuids: List<String>): Single<List<ContactLastCallInfo>> {
        return dao.observeLastCallsByContacts(contactUuids).mapSingleList {
            ContactLastCallInfo(
                contactUuid = it.contactUuid,
                lastCallDate = it.lastCallDate,
                lastCallSimSubscriptionId = it.simSubscriptionId
            )
        }
    }

    /**
     * The flag picks the DAO query and also turns on the do-not-show filter in attachContactInfo;
     * duplicate merging stays on by its default.
     */
    override fun getCallsPage(
        startDate: Long,
        amount: Int,
        count: Int,
        filterOutDoNotShowContacts: Boolean
    ): Single<List<LocalCall>> {
        // startDate arrives in milliseconds and is converted to seconds inside
        // getCallsPageFromDatabase.
        return getCallsPageFromDatabase(
            startDate = startDate,
            amount = amount,
            count = count,
            filterOutDoNotShowContacts = filterOutDoNotShowContacts
        )
            .let { it.processContactCalls(filterOutDoNotShowContacts) }
    }

    override fun getCallsBySearch(
        query: AggregatedCallRepoQueryParams,
        workspaceId: String
    ): Single<List<LocalCall>> {
        // Builds the SQL inside fromCallable so that it runs at subscription and any exception
        // from the builder becomes an error signal of the Single.
        val sqlQuery = Single.fromCallable { buildContactQuery(query, workspaceId) }
        // The lambda's query shadows the parameter and is the built SupportSQLiteQuery; the
        // aggregated rows then go through loadLocalCalls, which always merges duplicates.
        return sqlQuery.flatMap { query -> dao.queryRaw(query) }
            .loadLocalCalls()
    }

    override fun getRecentCallsForContact(
        number: Int,
        contactUuid: String
    ): Single<List<LocalCall>> {
        // Merging is off, so rows are neither deduplicated by uuid nor filtered to the active
        // workspace, and no do-not-show filter is applied.
        return dao.getCallsForContact(number, contactUuid)
            .processContactCalls(
                filterOutDoNotShowContacts = false,
                mergeAnchorDuplicates = false
            )
    }

    override fun getCallsByContactUuid(
        contactUuids: List<String>
    ): Single<List<LocalCall>> {
        // Queries the DAO per batch of 989 uuids and concatenates the lists with reduce;
        // flatMapSingle emits each batch as it finishes, so the combined order follows completion
        // order. reduce yields nothing for an empty input, which defaultIfEmpty turns into an
        // empty list, and any failure in the chain is replaced by an empty list.
        return Observable.fromIterable(contactUuids.chunked(989))
            .flatMapSingle { batch -> dao.getCallsForContacts(batch) }
            .reduce { acc, list -> acc + list }
            .defaultIfEmpty(emptyList())
            .processContactCalls(
                filterOutDoNotShowContacts = false,
                mergeAnchorDuplicates = false
            )
            .onErrorReturn { emptyList() }
    }

    override fun getCountByPhones(phones: List<String>): Single<Int> {
        // The DAO count here returns a plain value, so fromCallable runs it at subscription and
        // delivers the result or its exception.
        return Single.fromCallable { dao.countCallsByPhones(phones) }
    }

    override fun observeCalls(
        startDate: Long,
        amount: Int,
        filterOutDoNotShowContacts: Boolean
    ): Observable<List<LocalCall>> {
        // switchMap drops the previous DAO subscription each time the workspace id changes, so
        // only the current workspace's stream feeds the list; distinctUntilChanged then ignores
        // raw lists equal to the previous one before processing.
        return workspaceManager
            .observeActiveWorkspaceId()
            .switchMap { workspaceId ->
                if (filterOutDoNotShowContacts)
                    dao.getFilteredPopularCalls(
                        startDate.millisToSeconds(),
                        amount,
                        1,
                        false,
                        workspaceId
                    )
                else
                    dao.observePopularCalls(startDate.millisToSeconds(), amount, 1, workspaceId)
            }
            .distinctUntilChanged()
            .processCallObservable(filterOutDoNotShowContacts)
    }

    override fun observeContactsByTag(tagUuid: String): Observable<List<ContactLastCallInfo>> {
        // Maps every emission of the tag's contact stream to ContactLastCallInfo, so the result
        // updates whenever the DAO stream emits.
        return dao.observeTagContacts(tagUuid).mapObservableList {
            ContactLastCallInfo(
                contactUuid = it.contactUuid,
                lastCallDate = it.lastCallDate,
                lastCallSimSubscriptionId = it.simSubscriptionId
            )
        }
    }

    override fun getPastCalls(
        startTimeMs: Long,
        maxTimeMs: Long?,
        limit: Int,
        callType: CallType?,
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        notShow: Boolean?,
        workspaceId: String
    ): Single<List<LocalCall>> {
        // Builds the older-calls query from the paging bounds and SIM filters; the rows are
        // processed with default settings, merging duplicates without the do-not-show filter.
        val query = CallLogQueryBuilder.buildOlderCallsQuery(
            startTimeMs, maxTimeMs, limit, callType, simSubIds, simPhones, allSimSubIds, allSimPhones, notShow, workspaceId
        )
        return dao.getRawCalls(query)
            .processContactCalls()
    }

    override fun getPreviousCalls(
        startTimeMs: Long,
        maxTimeMs: Long?,
        limit: Int,
        callType: CallType?,
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        notShow: Boolean?,
        workspaceId: String
    ): Single<List<LocalCall>> {
        val query = CallLogQueryBuilder.buildNewerCallsQuery(
            startTimeMs, maxTimeMs, limit, callType, simSubIds, simPhones, allSimSubIds, allSimPhones, notShow, workspaceId
        )
        // The rows are reversed before processing, so the result lists calls in the opposite order
        // to the DAO; with rows A, B, C the output starts from C.
        return dao.getRawCallsWithUpdates(query)
            .map { contacts -> contacts.reversed() }
            .processContactCalls()
    }

    override fun count(): Single<Int> {
        return dao.count()
    }

    override fun insertCall(call: CallInfo): Completable {
        // The insert's Single is awaited with blockingGet inside fromCallable, so completion
        // follows the write and an insert error fails this Completable.
        return Completable.fromCallable {
            val callDTO = mapper.toCallInfoDto(call).withSyncedFlag(false)
            dao.insertCall(callDTO).blockingGet()
        }
    }

    override fun insertCalls(list: List<CallInfo>): Completable {
        // defer postpones the mapping and the DAO call of saveCalls until subscription and repeats
        // them for each subscriber.
        return Completable.defer { saveCalls(list) }
    }

    override fun deleteLocalCalls(list: List<String>): Completable {
        // Lists above 989 uuids are split, for example 2000 into 989, 989 and 22; each batch's
        // Completable becomes a Single so that toList can wait for all batches before completing.
        if (list.size > 989) {
            return Observable.fromIterable(list.chunked(989))
                .flatMapSingle { batch -> deleteCallsCompletable(batch).toSingle { Unit } }
                .toList()
                .ignoreElement()
        }
        // Lists of up to 989 uuids, including an empty list, are passed on in a single call.
        return deleteCallsCompletable(list)
    }

    override fun getCallByUuid(uuid: String): Single<CallInfo> {
        // Maps the DTO returned for the uuid to a CallInfo through the converter.
        return dao.getCallByUuid(uuid).map { dto -> mapper.toCallRecord(dto) }
    }

    override fun deleteCall(call: CallInfo): Completable {
        // The DTO is built when this method is called, not at subscription, so a converter
        // exception is thrown to the caller; the record is saved with synced set to false rather
        // than being removed.
        val callDTO = mapper.toCallInfoDto(call).withSyncedFlag(false)
        return Completable.fromAction { dao.saveCall(callDTO) }
    }

    override fun getCallByPhoneNumber(phoneNumber: String): Single<LocalCall> {
        // Uses dao.getSecondLastCallByPhone and wraps the bare DTO with empty related lists,
        // passing no device contact to the converter.
        return dao.getSecondLastCallByPhone(phoneNumber).map {
            localCallConverter.toContactModelFromList(
                ExtendedCallDTO(it, emptyList(), emptyList(), emptyList(), emptyList()),
                null
            )
        }
    }

    override fun getLastCallByPhone(phone: String): Single<CallInfo> {
        return dao.getLastCallByPhone(phone).map { dto -> mapper.toCallRecord(dto) }
    }

    override fun getCallCountByPhone(phone: String): Single<Int> {
        return dao.countCallsByPhone(phone)
    }

    override fun getCallsByFilter(
        query: CallRepoQueryParams,
        workspaceId: String
    ): Single<List<LocalCall>> {
        // Builds the non-aggregated call-log query lazily, like getCallsBySearch, and runs the
        // rows through processContactCalls with duplicate merging on.
        return Single.fromCallable { buildCallQuery(query, workspaceId) }
            .flatMap { query -> dao.observeRawQuery(query) }
            .processContactCalls()
    }

    /**
     * Drops deleted tags and notes from every row, optionally merges duplicates within the active
     * workspace, logs the counts before and after, and then attaches contact info.
     */
    private fun Single<List<ExtendedCallDTO>>.processContactCalls(
        filterOutDoNotShowContacts: Boolean = false,
        mergeAnchorDuplicates: Boolean = true
    ): Single<List<LocalCall>> = map { it.map(::filterContactCallDetails) }
        .map { calls ->
            Logger11.log(LogCategory.CALLS, { "processCalls ${calls.size}" })
            val merged = if (mergeAnchorDuplicates) {
                // The active workspace id is read on each emission, once for distinctByUuid and
                // once for filterByWorkspace, so a switch between the two reads could give them
                // different ids.
                calls.distinctByUuid(workspaceId = workspaceManager.getActiveWorkspaceIdValue())
                    .filterByWorkspace(workspaceManager.getActiveWorkspaceIdValue())
            } else {
                calls
            }
            Logger11.log(LogCategory.CALLS, { "after merge duplicates ${merged.size}" })
            merged
        }
        .attachContactInfo(filterOutDoNotShowContacts)

    /**
     * Attaches matching device contacts to the calls, optionally dropping calls of do-not-show contacts.
     */
    private fun Single<List<ExtendedCallDTO>>.attachContactInfo(
        filterOutDoNotShowContacts: Boolean
    ): Single<List<LocalCall>> {
        // The local contact list is fetched only when filtering; otherwise an empty list is zipped
        // in, which leaves existingDeviceContacts empty.
        return flatMap { calls ->
            Singles.zip(
                deviceContactsRepository.getDeviceContacts(),
                if (filterOutDoNotShowContacts) localContactsRepository.getAllContacts() else Single.just(emptyList())
            ).map { (deviceContacts, contacts) ->
                val existingDeviceContacts = contacts.mapNotNull { contact ->
                    DeviceContactMatcher.findByContact(deviceContacts, contact)
                }
                // existingDeviceContacts holds the device contacts matched to local contacts and
                // is excluded from the phone match below, so a device contact that already has a
                // local counterpart is not attached.
                val contactInfo = calls
                    .run {
                        if (filterOutDoNotShowContacts) {
                            filter {
                                // Comparing with true keeps calls whose do-not-show value is null
                                // as well as false.
                                it.call.callerIsDoNotShow != true
                            }
                        } else {
                            this
                        }
                    }
                    .map { tmpContactInfo ->
                        val normalizedPhones = tmpContactInfo.phones.map { phone -> phone.phone }
                        // Matches a device contact against every phone attached to the row,
                        // skipping the excluded device contacts.
                        val deviceContact = DeviceContactMatcher.findByPhonesExcluding(
                            deviceContacts,
                            normalizedPhones,
                            existingDeviceContacts
                        )
                        localCallConverter.toContactModelFromList(
                            tmpContactInfo,
                            deviceContact
                        )
                    }

                contactInfo
            }
        }
    }

    private fun buildCallQuery(
        query: CallRepoQueryParams,
        workspaceId: String
    ): SupportSQLiteQuery {
        // Passes every field of the parameters through, together with the time range and call
        // type.
        return CallLogQueryBuilder.buildCallLogQuery(
            offset = query.offset,
            limit = query.limit,
            startTime = query.startTime,
            endTime = query.endTime,
            callType = query.callType,
            notShow = query.notShow,
            simSubIds = query.simSubIds,
            simPhones = query.simPhones,
            allSimSubIds = query.allSimSubIds,
            allSimPhones = query.allSimPhones,
            workspaceId = workspaceId
        )
    }

    private fun buildContactQuery(
        query: AggregatedCallRepoQueryParams,
        workspaceId: String
    ): SupportSQLiteQuery {
        // The aggregated query takes paging, do-not-show and SIM filters but no time range and no
        // call type.
        return CallLogQueryBuilder.buildCallsQuery(
            offset = query.offset,
            limit = query.limit,
            notShow = query.notShow,
            simSubIds = query.simSubIds,
            simPhones = query.simPhones,
            allSimSubIds = query.allSimSubIds,
            allSimPhones = query.allSimPhones,
            workspaceId = workspaceId
        )
    }

    /**
     * Keeps tags whose link status code differs from the DELETE code and notes whose state is not
     * DELETE; used for aggregated rows.
     */
    private fun filterCallDetails(callDTO: ExtendedAggregatedCallDTO): ExtendedAggregatedCallDTO {
        return callDTO.copy(
            tags = callDTO.tags.filter { it.tagLink._syncStatus.syncStatusCode != SyncAction.DELETE.code },
            notes = callDTO.notes.filter { it.syncStatus.state != SyncAction.DELETE }
        )
    }

    /**
     * Same filter as filterCallDetails, for the non-aggregated rows.
     */
    private fun filterContactCallDetails(callDTO: ExtendedCallDTO): ExtendedCallDTO {
        return callDTO.copy(
            tags = callDTO.tags.filter { it.tagLink._syncStatus.syncStatusCode != SyncAction.DELETE.code },
            notes = callDTO.notes.filter { it.syncStatus.state != SyncAction.DELETE }
        )
    }

    /**
     * Attaches matching device contacts to the aggregated calls.
     */
    private fun Single<List<ExtendedAggregatedCallDTO>>.attachContactInfoToLocalCalls():
            Single<List<LocalCall>> {
        // Matches device contacts by all phones of each aggregated row, with no exclusion list and
        // no do-not-show filter.
        return flatMap { calls ->
            deviceContactsRepository.getDeviceContacts()
                .map { deviceContacts ->
                    calls.map { tmpContactInfo ->
                        val normalizedPhones = tmpContactInfo.phones.map { phone -> phone.phone }
                        localCallConverter.toContactModel(
                            tmpContactInfo,
                            DeviceContactMatcher.findByPhones(deviceContacts, normalizedPhones)
                        )
                    }
                }
        }
    }

    private fun Single<List<ExtendedAggregatedCallDTO>>.loadLocalCalls(): Single<List<LocalCall>> {
        // Always merges duplicates by uuid and limits the rows to the active workspace before
        // attaching contacts.
        return map { calls -> calls.map(::filterCallDetails) }
            .map { calls ->
                calls
                    .distinctByUuid(workspaceManager.getActiveWorkspaceIdValue())
                    .filterByWorkspace(workspaceManager.getActiveWorkspaceIdValue())
            }
            .attachContactInfoToLocalCalls()
    }

    private fun deleteCallsCompletable(callUuids: List<String>): Completable {
        // Marks the given uuids as deleted in one DAO call at subscription, with no batching.
        return Completable.fromCallable { dao.markCallsDeleted(callUuids) }
    }

    private fun loadContactCalls(contactUuid: String): Single<List<LocalCall>> {
        // Passes -1 as the count argument, and turns any failure into an empty list, so the delete
        // and update callers then act on no calls.
        return dao.getCallsForContact(-1, contactUuid)
            .processContactCalls()
            .onErrorReturn { emptyList() }
    }

    private fun updateLocalCallsCompletable(localCalls: List<LocalCall>): Completable {
        return Completable.fromCallable {
            // Runs every update in one transaction, so all the per-call updates commit together or
            // none do.
            database.runInTransaction {
                // Each call is updated by its normalizedPhone and its call date in seconds, with
                // the literal flags true and false and the current time in milliseconds.
                localCalls.forEach { call ->
                    dao.updateCallAttributes(
                        call.normalizedPhone,
                        call.callDate.millisToSeconds(),
                        true,
                        false,
                        nowMillis()
                    )
                }
            }
        }
    }

    override fun deleteCallsByContactUuid(contactUuid: String): Completable {
        // Collects the uuids of all the contact's calls and marks them deleted in a single DAO
        // call, with no 989 batching.
        return loadContactCalls(contactUuid)
            .flatMapCompletable { call -> deleteCallsCompletable(call.map { it.uuid }) }
    }

    override fun deleteContactByUuid(contactUuid: String): Completable {
        // Leaves the rows in place and applies updateLocalCallsCompletable to every call of the
        // contact.
        return loadContactCalls(contactUuid)
            .flatMapCompletable { call -> updateLocalCallsCompletable(call) }
    }

    override fun deleteCallsByContactUuids(contactUuids: List<String>): Completable {
        // Loads calls through the batched getCallsByContactUuid, whose failures become an empty
        // list, then updates them in one transaction.
        return getCallsByContactUuid(contactUuids)
            .flatMapCompletable { call -> updateLocalCallsCompletable(call) }
    }

    override fun saveCallsFromServer(callsDto: List<CallInfoDTO>) {
        // Runs synchronously on the caller's thread and is not wrapped in a reactive type.
        dao.saveCalls(callsDto)
    }

    override fun getUnsyncedCalls(): Single<List<CallInfo>> {
        // Passes -1 as the count argument and maps each DTO to a CallInfo.
        return dao.getUnsyncedCalls(-1)
            .mapSingleList(mapper::toCallRecord)
    }

    override fun getEarliestCall(): Single<CallInfo> {
        return dao.getEarliestCall().map { dto -> mapper.toCallRecord(dto) }
    }

    override fun getLatestCall(): Single<CallInfo> {
        return dao.getLatestCall().map { dto -> mapper.toCallRecord(dto) }
    }

    override fun markLocalCallsSynced(localCallsUuids: List<String>): Completable {
        // All batches are marked inside one transaction; updateInChunks blocks on each batch so
        // the transaction covers every write before it ends.
        return Completable.fromCallable {
            database.runInTransaction {
                updateInChunks(localCallsUuids)
            }
        }
    }

    override fun updateCalls(items: List<CallInfo>): Completable {
        // Goes through insertInTransaction; unlike insertCalls, the DTOs keep the synced flag the
        // converter gives them.
        return Completable.fromAction { insertInTransaction(items) }
    }

    override fun updateCallDuration(callUuid: String, duration: Int): Completable {
        // Reads the call, copies it with the new duration and writes it back through insertCall,
        // which sets synced to false; a missing uuid fails at the read.
        return getCallByUuid(callUuid).flatMapCompletable { call ->
            insertCall(call.copy(duration = duration))
        }
    }

    private fun saveCalls(list: List<CallInfo>): Completable {
        // An empty list completes at once without touching the DAO.
        if (list.isEmpty()) return Completable.complete()

        // Converts every call and sets synced to false inside fromCallable, so converter errors
        // become error signals.
        return Single.fromCallable {
            list
                .map { call -> mapper.toCallInfoDto(call) }
                .map { callInfoDto -> callInfoDto.withSyncedFlag(false) }
        }.flatMapCompletable { items ->
            dao.insertCalls(items).ignoreElement()
        }
    }

    private fun getCallsPageFromDatabase(
        startDate: Long,
        amount: Int,
        count: Int,
        filterOutDoNotShowContacts: Boolean
    ) = if (filterOutDoNotShowContacts) {
        dao.loadPopularCalls(
            startDate.millisToSeconds(),
            amount,
            count,
            false,
            workspaceId = workspaceManager.getActiveWorkspaceIdValue()
        )
    } else {
        dao.getPopularCalls(
            startDate.millisToSeconds(),
            amount,
            count,
            workspaceId = workspaceManager.getActiveWorkspaceIdValue()
        )
    }

    override fun getCallStats(
        startDate: Long,
        endDate: Long,
        simPhones: List<String>
    ): Single<List<CallInfoId>> {
        // Converts each stat row to a CallInfoId and removes duplicates, so rows mapping to equal
        // ids appear once.
        return dao.getCallStats(startDate, endDate, simPhones)
            .map { stats -> stats.map { it.toCallInfoIdentity() }.distinct() }
    }

    /**
     * Converts all calls first and then saves them in batches of at most 989 with dao.saveCalls.
     */
    private fun insertCallsInChunks(list: List<CallInfo>) {
        list
            .map { callInfo ->
                mapper.toCallInfoDto(callInfo)
            }
            .chunked(989)
            .forEach { chunk -> dao.saveCalls(chunk) }
    }

    private fun Observable<List<ExtendedCallDTO>>.processCallObservable(
        filterOutDoNotShowContacts: Boolean,
        mergeAnchorDuplicates: Boolean = true,
    ): Observable<List<LocalCall>> {
        // Observable form of processContactCalls: the second distinctUntilChanged skips lists
        // equal to the previous processed one, and flatMapSingle runs the contact lookup for each
        // remaining emission, emitting results as lookups finish.
        return map { calls -> calls.map { filterContactCallDetails(it) } }
            .map { calls ->
                if (mergeAnchorDuplicates.not()) return@map calls

                calls.distinctByUuid(workspaceManager.getActiveWorkspaceIdValue())
                    .filterByWorkspace(workspaceManager.getActiveWorkspaceIdValue())
            }
            .distinctUntilChanged()
            .flatMapSingle { calls ->
                Single.just(calls).attachContactInfo(filterOutDoNotShowContacts)
            }
    }

    private fun updateInChunks(list: List<String>) {
        // Blocks on each batch in turn, so the caller's thread waits until every batch is marked
        // synced.
        list.chunked(989).forEach { batch -> dao.markCallsSynced(batch).blockingAwait() }
    }

    private fun insertInTransaction(list: List<CallInfo>) {
        // Wraps all the batched saves in one transaction, so they commit together.
        database.runInTransaction {
            insertCallsInChunks(list)
        }
    }
}
