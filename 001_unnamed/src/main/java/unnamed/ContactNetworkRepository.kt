/*
 * Pushes local contact changes to a server through ContactApi as RxJava streams and reports
 * outcomes as SyncNetworkResult. Create and update follow one path: caller-info enrichment,
 * filtering, pages of ten, a batch POST per page with a one-by-one fallback on HTTP 400, and a
 * merge of the page results. Delete sends one request per contact, then removes that contact's
 * related entities. Failures with no status code or with status 500 or above are retried up to two
 * times through a shared predicate in the companion object.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.common.data.contacts.local.ContactDTO
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class ContactNetworkRepository(
    private val contactApi: ContactApi,
    private val userSettings: UserSessionStorage,
    private val mapper: ContactListMapper,
    private val updateCallerInfoUseCase: UpdateContactCallerInfoUseCase,
    private val removeRelatedUseCase: RemoveRelatedContactEntitiesUseCase
) : EntityRemover {

    /**
     * A missing email becomes an empty string, which is passed as the first argument of every
     * ContactApi call here.
     */
    private fun userEmail(): String = userSettings.email.orEmpty()

    private fun removeContactRequest(contact: ContactDTO): Completable {
        // A blank uuid fails before any request is made. Otherwise, not-found errors from the
        // delete are ignored, so related entities are still removed for contacts already gone from
        // the server; removal starts only after the server call completes.
        return if (contact.uuid.isBlank())
            Completable.error(IllegalStateException("Empty uuid"))
        else
            contactApi.deleteContact(userEmail(), contact.workspaceId.orEmpty(), contact.uuid).ignoreNotFoundErrors()
                .andThen(removeRelatedUseCase.removeRelatedEntities(contact.uuid))
                .doOnComplete { onRemoveContactDone() }
    }

    fun removeContact(contact: ContactDTO): Completable {
        // The defer keeps the uuid check and the userEmail() read until subscription, so each
        // retry builds a fresh request.
        return Completable.defer { removeContactRequest(contact) }
    }

    /**
     * Contacts are removed concurrently through flatMapCompletable, each with its own error
     * handling and retries.
     */
    fun removeContacts(contacts: List<ContactDTO>) =
        Observable.fromIterable(contacts)
            .flatMapCompletable { contact ->
                removeContact(contact)
                    .doOnSubscribe {
                        // This sits upstream of the retry, so every retry attempt logs again.
                        HttpTelemetry.ErrorLogger.logInfo(
                            "ContactNetworkRepository",
                            "SYNC: removeContacts REMOVE : $contact"
                        )
                    }
                    .onErrorCompletable()
                    .retryCompletable(2, condition = ::isRetryable)
            }

    /**
     * Entities that are not ContactDTO are skipped; if none remain, the Completable completes
     * without any request.
     */
    override fun delete(entities: List<HasUuidAndType>, workspaceId: String?) =
        Completable.defer {
            val contacts = entities.filterIsInstance<ContactDTO>()
            if (contacts.isEmpty())
                Completable.complete()
            else
                removeContacts(contacts)
        }

    /**
     * Drops contacts that still need info loading but have blank extendedData, then drops mapped
     * contacts with no phones, emails, name or suggestionName. The rest are split into pages of
     * ten, so 23 contacts give pages of 10, 10 and 3.
     */
    private fun filterAndGroupContacts(contacts: List<ContactDTO>, workspaceId: String?): List<List<ContactDc>> {
        val filtered = contacts.filter { contact ->
            !(contact.extendedData.isBlank() && contact.needLoadInfo)
        }
        val mapped = mapper.mapContacts(filtered).filter {
                !it.phones.isNullOrEmpty() || !it.name.isNullOrBlank() || !it.suggestionName.isNullOrBlank() || !it.emails.isNullOrEmpty()
            }

        // --- DIAGNOSTIC: check duplicates before create ---
        val byUuid = mapped.groupBy { it.uuid }.filter { it.value.size > 1 }
        // Maps each normalized phone to labels of the form "uuid prefix/name prefix"; phones whose
        // normalizedPhone is null are skipped one by one.
        val byPhone = mutableMapOf<String, MutableList<String>>()
        mapped.forEach { c ->
            c.phones?.forEach { p ->
                val norm = p.normalizedPhone ?: return@forEach
                byPhone.getOrPut(norm) { mutableListOf() }.add(
                    "${c.uuid?.take(8) ?: "?"}/${c.name?.take(12) ?: "?"}"
                )
            }
        }
        val dupPhones = byPhone.filter { it.value.size > 1 }

        Log.d("SYNC_CONTACT_STAT", "=== createContactsPaged(ws=$workspaceId) ===")
        Log.d("SYNC_CONTACT_STAT", "  input: ${contacts.size}, after extData filter: ${filtered.size}, after phone/name filter: ${mapped.size}")
        // (n + 9) / 10 rounds up, so 23 gives 32 / 10 = 3 pages and 0 gives 0.
        Log.d("SYNC_CONTACT_STAT", "  pages of 10: ${(mapped.size + 9).coerceAtLeast(1) / 10}")
        if (byUuid.isNotEmpty()) {
            io.sentry.android.core.SentryLogcatAdapter.i("SYNC_CONTACT_STAT", "  !! DUPLICATE UUIDs to CREATE (${byUuid.size}): ${byUuid.keys.map { it?.take(8) ?: "null" }}")
        }
        if (dupPhones.isNotEmpty()) {
            io.sentry.android.core.SentryLogcatAdapter.i("SYNC_CONTACT_STAT", "  !! DUPLICATE phones to CREATE (${dupPhones.size}):")
            // Only the first five duplicated phones are logged, to keep the log short.
            dupPhones.entries.take(5).forEach { (phone, names) ->
                io.sentry.android.core.SentryLogcatAdapter.i("SYNC_CONTACT_STAT", "    phone=$phone → contacts=$names")
            }
        } else {
            Log.d("SYNC_CONTACT_STAT", "  no duplicate phones")
        }
        mapped.take(3).forEachIndexed { i, c ->
            Log.d("SYNC_CONTACT_STAT", "  [sample$i] uuid=${c.uuid?.take(8) ?: "?"}, name=${c.name?.take(20)}, phones=${c.phones?.map { it.normalizedPhone }?.take(3)}")
        }
        Log.d("SYNC_CONTACT_STAT", "=== end ===")
        // --- END DIAGNOSTIC ---

        return mapped.chunked(10)
    }

    private fun mergeResults(first: SyncNetworkResult, second: SyncNetworkResult): SyncNetworkResult = ResultMerger.apply(first, second)

    /**
     * Filtering runs on subscription. Pages are posted concurrently through flatMapSingle, and
     * their results are merged in completion order. Because Observable.reduce yields a Maybe, the
     * result is empty and no merged value is emitted when filtering leaves no contacts.
     */
    fun createContactsPaged2(contacts: List<ContactDTO>, workspaceId: String?) =
        Single.fromCallable { filterAndGroupContacts(contacts, workspaceId) }
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle { contacts ->
                if (contacts.isNotEmpty()) {
                    // Each page gets its own error handling and up to two retries for retryable
                    // failures, so one failing page is handled apart from the others.
                    createContactsBatch(contacts, workspaceId = workspaceId)
                        .doOnSubscribe { HttpTelemetry.ErrorLogger.logInfo("ContactNetworkRepository", "createContactsPaged CREATE page: ${contacts.size}") }
                        .onErrorSingle()
                        .retrySingle(2, condition = ::isRetryable)
                } else {
                    Single.just(SyncNetworkResult.empty())
                }
            }
            .reduce(::mergeResults)
            .doOnSuccess {
                    // This runs only when at least one page produced a result.
                    HttpTelemetry.ErrorLogger.logDebug("ContactNetworkRepository", "SYNC: createContactsPaged ALL DONE")
            }

    /**
     * Only a 400 response with a non-null workspace switches to per-contact posting. Other HTTP
     * codes, non-HTTP errors (code -1) and a 400 without a workspace propagate the original error.
     */
    fun createContactsBatch(contacts: List<ContactDc>, workspaceId: String?): Single<SyncNetworkResult> =
        postContactsBatch(contacts, workspaceId)
            .onErrorResumeNext { error ->
                val code = (error as? HttpException)?.code() ?: -1
                if (workspaceId != null && code == 400) {
                    io.sentry.android.core.SentryLogcatAdapter.i("ASSIGN_CONTACT", "batch POST failed with 400, falling back to single for ${contacts.size} contacts (ws=${workspaceId.take(8)})")
                    postContactsIndividually(contacts, workspaceId)
                } else Single.error(error)
            }

    /**
     * A null workspaceId is sent as an empty string. Items in the response with status 400 or
     * above are only logged; the Single still succeeds, and the result is built by
     * CustomFieldValueMerger from the responses and the sent contacts.
     */
    fun postContactsBatch(contacts: List<ContactDc>, workspaceId: String?): Single<SyncNetworkResult> {
        Log.d("ASSIGN_CONTACT", ">>> POST /contacts batch=${contacts.size} header_ws=${workspaceId?.take(8) ?: "null"}")
        contacts.forEach {
            Log.d("ASSIGN_CONTACT", "  POST item: uuid=${it.uuid?.take(8)}, serverId=${it.id?.take(8) ?: "null"}, ws=${it.getWorkspaceId()?.take(8) ?: "null"}, assignedTo=${it.assignedToEmail ?: "null"}, updatedAt=${it.updatedAt}")
        }
        return contactApi.createContacts(userEmail(), workspaceId.orEmpty(), contacts)
            .doOnSuccess { response ->
                Log.d("ASSIGN_CONTACT", "<<< POST /contacts response: ${response.size} items")
                response.forEach { dto ->
                    if (dto.status >= 400) {
                        io.sentry.android.core.SentryLogcatAdapter.e("ASSIGN_CONTACT", "  POST ERROR: uuid=${dto.uuid?.take(8) ?: "null"}, status=${dto.status}, msg=${dto.message}")
                    } else {
                        Log.d("ASSIGN_CONTACT", "  POST OK: uuid=${dto.uuid?.take(8) ?: "null"}, status=${dto.status}, msg=${dto.message}")
                    }
                }
            }
            .doOnError { error ->
                io.sentry.android.core.SentryLogcatAdapter.e("ASSIGN_CONTACT", "<<< POST /contacts NETWORK ERROR: ${error.message}")
                if (error is HttpException) {
                    // runCatching keeps a failure while reading the error body from replacing the
                    // original error in this logging path.
                    val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull()
                    io.sentry.android.core.SentryLogcatAdapter.e("ASSIGN_CONTACT", "<<< POST /contacts ERROR BODY: $body")
                }
            }
            .map { responses ->
                // Combine the server responses with the contacts that were sent
                CustomFieldValueMerger.merge(responses, contacts) { it as ContactDc }
            }
    }

    /**
     * Each contact is posted separately and concurrently. A success records the contact as a
     * success without checking the response body. An error left after retries becomes a wrong
     * entry with its HTTP code, or -1 for non-HTTP errors, so this Single does not fail because of
     * a single contact.
     */
    fun postContactsIndividually(contacts: List<ContactDc>, workspaceId: String): Single<SyncNetworkResult> {
        Log.d("ASSIGN_CONTACT", ">>> POST /contacts (single x${contacts.size}) ws=${workspaceId.take(8)}")
        return Observable.fromIterable(contacts)
            .flatMapSingle { contact ->
                contactApi.createContact(userEmail(), workspaceId, contact)
                    .doOnSuccess { response ->
                        Log.d("ASSIGN_CONTACT", "  POST (single) OK: uuid=${contact.uuid?.take(8)}, serverId=${response.id?.take(8) ?: "null"}")
                    }
                    .onErrorSingle()
                    .retrySingle(2, condition = ::isRetryable)
                    .map { SyncNetworkResult(listOf(contact), emptyList(), emptyList()) }
                    .onErrorReturn { error ->
                        val code = if (error is HttpException) error.code() else -1
                        io.sentry.android.core.SentryLogcatAdapter.e("ASSIGN_CONTACT", "  POST (single) ERROR: uuid=${contact.uuid?.take(8)}, code=$code: ${error.message}")
                        if (error is HttpException) {
                            val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull()
                            io.sentry.android.core.SentryLogcatAdapter.e("ASSIGN_CONTACT", "  POST (single) ERROR BODY: $body")
                        }
                        // wrong and wrongCodes are built in the same order, so the code at each
                        // index belongs to the contact at that index.
                        SyncNetworkResult(success = emptyList(), wrong = listOf(contact), wrongCodes = listOf(code))
                    }
            }
            .reduce(::mergeResults)
            .defaultIfEmpty(SyncNetworkResult.empty())
    }

    private fun onRemoveContactDone() {
        HttpTelemetry.ErrorLogger.logDebug("ContactNetworkRepository", "removeContact DONE ")
    }

    /**
     * Caller info is updated first, and the updated list, not the input list, goes into the paged
     * create.
     */
    fun createContactsWithCallerInfo(contacts: List<ContactDTO>, workspaceId: String?): Maybe<SyncNetworkResult> =
        updateCallerInfoUseCase.execute(contacts, workspaceId)
            .flatMapMaybe { updated -> createContactsPaged2(updated, workspaceId) }

    companion object {
        /**
         * A status-free error, such as a connection failure, or a 5xx code is retried; 4xx codes
         * are not. For example, 503 is retried and 400 is not.
         */
        private fun isRetryable(error: Throwable): Boolean {
            val code = FatalErrorChecker.statusCode(error)
            return code == null || code >= 500
        }
    }

    override fun update(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> {
        // Logging here runs when update is called, before subscription, while the request itself
        // is deferred.
        Log.d("SYNC_CONTACT", "ContactNetwork.update: ${entities.size} entities, workspaceId=$workspaceId")
        for (e in entities.filterIsInstance<ContactDTO>()) {
            Log.d("SYNC_CONTACT", "  UPDATE: uuid=${e.uuid.take(8)}, name=${e.name}, server_id=${e.server_id}, ws=${e.workspaceId?.take(8) ?: "null"}, assignedTo=${e.assignedToId?.take(20) ?: "null"}")
        }
        return Maybe.defer {
            val contacts = entities.filterIsInstance<ContactDTO>()
            // Updates go through the same POST path as creates. A list with no ContactDTO gives an
            // empty Maybe.
            if (contacts.isEmpty()) Maybe.empty<SyncNetworkResult>() else createContactsWithCallerInfo(contacts, workspaceId)
        }.logMaybe("ContactNetworkRepository", entities, "update")
    }

    override fun create(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> {
        // Mirrors update: eager logging, deferred work, and the same caller-info and paged POST
        // path.
        Log.d("SYNC_CONTACT", "ContactNetwork.create: ${entities.size} entities, workspaceId=$workspaceId")
        for (e in entities.filterIsInstance<ContactDTO>()) {
            Log.d("SYNC_CONTACT", "  CREATE: uuid=${e.uuid.take(8)}, name=${e.name}, server_id=${e.server_id}, pendingAction=${e.pendingAction}")
        }
        return Maybe.defer {
            val contacts = entities.filterIsInstance<ContactDTO>()
            if (contacts.isEmpty()) Maybe.empty<SyncNetworkResult>() else createContactsWithCallerInfo(contacts, workspaceId)
        }.logMaybe("ContactNetworkRepository", entities, "create")
    }
}
