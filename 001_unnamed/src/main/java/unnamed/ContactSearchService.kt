/*
 * Runs search queries through the search gateway and converts each result into ListItem4 rows,
 * usually paired with a total count. Most entry points pass the query and the active workspace id
 * to one gateway call, then map each hit through the converter. The contact searches share
 * combineSearchResults, which zips five gateway searches, filters by visibility and workspace,
 * sorts and de-duplicates. When that yields no contacts and the query parses as a phone number,
 * the remote caller-info repository is queried. Only the file stream observes workspace changes;
 * the other methods read the current workspace id.
 */
package unnamed

import ai.sync.calls.common.data.caller.remote.RemoteCallerInfoRepository
import ai.sync.calls.search.base.SearchItemConverter
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import unnamed.SearchGateway.SearchResult

/**
 * Holds no mutable state; every field is a read-only injected collaborator.
 */
class ContactSearchService(
    private val searchRepository: SearchGateway,
    private val searchConverter: SearchItemConverter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val remoteCallerInfoRepository: RemoteCallerInfoRepository,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceStateManager: PermissionsStore,
    private val userSettings: UserSessionStorage,
    private val setDownloadStatusUseCase: FileStatusAssembler,
    private val workspaceRepository: WorkspaceRepository,
) : SearchRepository {

    override fun streamSearchResults(
        query: String,
        limit: Int
    ): Observable<Pair<List<ListItem4>, Int>> {
        // A new workspace id cancels the running search. The search always asks for DEFAULT_LIMIT
        // rows and keeps the full size as the total, so 120 hits with limit 20 emit 20 items and a
        // total of 120.
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap { workspaceId ->
                searchRepository.searchFiles(query, DEFAULT_LIMIT, workspaceId)
                    .map { it.take(limit) to it.size }
            }
            .switchMap { (items, total) ->
                setDownloadStatusUseCase.deferSearchFileStatuses(items)
                    .map { it to total }
            }
            .map { (items, total) ->
                items.map { searchConverter.toFileItem(it, query) } to total
            }
            .distinctUntilChanged()
    }

    override fun searchSingle(
        uuid: String,
        limit: Int
    ): Single<Pair<List<ListItem4>, Int>> {
        // Caller ids in the result are dropped, the converter gets an empty search string, and the
        // total is always 0.
        return searchRepository.searchByUuid(uuid, limit, workspaceManager.getActiveWorkspaceIdValue())
            .map { result -> result.contacts }
            // entries carrying the all-zero id are left out
            .map { results -> results.filter { it.contactUuid != "00000000000000000000" } }
            .map { data ->
                data.map { searchConverter.toSearchItem(it, "") } to 0
            }
    }

    override fun searchCombinedSingle(
        query: String,
        limit: Int
    ): Single<Pair<List<ListItem4>, Int>> {
        // The log step passes the result through unchanged.
        return combineSearchResults(query, limit)
            .map { result ->
                log(LogCategory.SEARCH_TAG, { "searchContactLocally $query :: result $result" })
                result
            }
            .flatMap { result ->
                val cached = result.contacts
                val contactsResults = cached
                // network lookup
                if (contactsResults.isEmpty()) {
                    val numberStr = phoneNumberHelper.toDigits(query)
                    if (phoneNumberHelper.parseNumber(numberStr) != null) {
                        ContactPermissions.filterSingleByPermission(loadRemoteContacts(numberStr, contactsResults)
                            .doOnSuccess { contacts ->
                                log(LogCategory.SEARCH_BUG, { "getRemoteContactInfo $contacts" })
                            }, workspaceRepository, userSettings)
                            .map { SearchResult(it, emptyList()) }
                    } else {
                        Single.just(result)
                    }
                } else {
                    Single.just(result)
                }
            }
            .map { data ->
                val (contacts, allCallerIds) = data
                // Because combineSearchResults sorts before this step, distinctBy keeps the
                // best-ranked entry for each contactUuid. Deleted and do-not-show contacts are
                // then removed. The total is always 0.
                contacts
                    .distinctBy { it.contactUuid }
                    .filter { !it.isDeleted && !it.isDoNotShowContact }
                    .map { contactItem ->
                        searchConverter.toSearchItem(
                            item = contactItem,
                            search = query,
                            searchRequest = allCallerIds
                        )
                    }
            }.map { it to 0 }
    }

    /**
     * Unlike searchCombinedSingle, this applies no permission wrapper, uuid de-duplication or
     * deleted filter, and the remote lookup runs only when remote is true.
     */
    override fun searchRemote(
        query: String,
        limit: Int,
        remote: Boolean,
        onRemoteSearchStarted: () -> Unit
    ): Single<List<ListItem4>> {
        return combineSearchResults(query, limit)
            .flatMap { result ->
                val cached = result.contacts
                val contactsResults = cached
                // network lookup
                if (contactsResults.isEmpty()) {
                    if (remote) {
                        loadContactsByPhone(query, contactsResults)
                            .map { SearchResult(it, emptyList()) }
                            .doOnSubscribe {
                                // The callback fires when the fallback single is subscribed. That
                                // happens only when local results are empty and remote is true,
                                // including a non-numeric query that loadContactsByPhone answers
                                // without a network call.
                                onRemoteSearchStarted()
                            }
                    } else {
                        Single.just(result)
                    }
                } else {
                    Single.just(result)
                }
            }
            .map { data ->
                val (contacts, allCallerIds) = data
                contacts.map { ci ->
                    searchConverter.toSearchItem(
                        item = ci,
                        search = query,
                        searchRequest = allCallerIds
                    )
                }
            }
    }

    /**
     * No limit is applied; every tag result becomes a row through toDeviceItem.
     */
    override fun fetchAllSingle(query: String): Single<List<ListItem4>> {
        val businessId = workspaceManager.getActiveWorkspaceIdValue()
        return searchRepository.searchTags(query, businessId)
            .map { contacts -> contacts.map(searchConverter::toDeviceItem) }
    }

    override fun searchFilteredSingle(
        query: String,
        limit: Int
    ): Single<Pair<List<ListItem4>, Int>> {
        // The count is the size before trimming, so 30 notes with limit 5 give 5 items and a total
        // of 30.
        return searchRepository.searchNotes(query, workspaceManager.getActiveWorkspaceIdValue())
            .map { recentCalls ->
                val calls = recentCalls.take(limit)
                val items = calls.map { call -> searchConverter.toNoteItem(call, query) }
                items to recentCalls.size
            }
    }

    override fun searchByNameSingle(
        query: String,
        limit: Int
    ): Single<Pair<List<ListItem4>, Int>> {
        // This uses the same trim-and-count pattern as the notes search.
        return searchRepository.searchTasks(query, workspaceManager.getActiveWorkspaceIdValue())
            .map { calls ->
                val items = calls.take(limit).map { call ->
                    searchConverter.toReminderItem(call, query)
                }
                items to calls.size
            }
    }

    override fun saveHistory(history: RecentSearchEntry): Completable {
        // Delegates directly to the gateway.
        return searchRepository.saveHistory(history)
    }

    companion object {
        /**
         * Used only by streamSearchResults, so the stream's total never exceeds what a 500-row
         * request returns.
         */
        private const val DEFAULT_LIMIT = 500
    }

    /**
     * Normalizes and validates the query itself. An unparsable number returns the given list
     * without a remote call. When the repository's optional is empty, the given list (empty at the
     * only call site) is returned. Otherwise the single result is flagged isContactFromServer.
     */
    private fun loadContactsByPhone(
        query: String,
        contactsResult: List<SearchContactItem>
    ): Single<List<SearchContactItem>> {
        val normalizeNumber = phoneNumberHelper.toDigits(query)
        return if (phoneNumberHelper.parseNumber(normalizeNumber) != null) {
            remoteCallerInfoRepository.getContactInfo(normalizeNumber, false, false)
                .map { callerInfo ->
                    val info = callerInfo.get() ?: return@map contactsResult
                    listOf(
                        searchConverter.toSearchContactItem(info)
                            .copy(isContactFromServer = true)
                    )
                }
        } else {
            Single.just(contactsResult)
        }
    }

    /**
     * Does no parsing of its own. The caller must pass digits that already passed parseNumber.
     */
    private fun loadRemoteContacts(
        query: String,
        contactsResult: List<SearchContactItem>
    ): Single<List<SearchContactItem>> {
        return remoteCallerInfoRepository.getContactInfo(query, false, false)
            .map { callerInfo ->
                val info = callerInfo.get() ?: return@map contactsResult
                listOf(
                    searchConverter.toSearchContactItem(
                        info
                    ).copy(isContactFromServer = true)
                )
            }
    }

    /**
     * Every search gets the same limit, so the merged list can hold up to five times limit entries
     * before filtering.
     */
    private fun combineSearchResults(
        query: String,
        limit: Int
    ): Single<SearchResult> {
        val namePhoneSearch =
            searchRepository.searchContacts(query, limit, workspaceManager.getActiveWorkspaceIdValue())
        // the number search only runs when the query is numeric apart from a leading '+'
        val isNumericQuery = query.removePrefix("+").toLongOrNull() != null
        // For example, "+4412" becomes "4412" and runs the number search, while "12-34" does not.
        // A digit string too long for a Long also skips it.
        val phoneNumberSearch = if (isNumericQuery) {
            searchRepository.searchByPhoneNumber(query, limit, workspaceManager.getActiveWorkspaceIdValue())
        } else {
            Single.just(SearchResult.empty)
        }
        val reminderSearch =
            searchRepository.searchByCompany(query, limit, workspaceManager.getActiveWorkspaceIdValue())
        val internalSearch =
            searchRepository.searchByJobTitle(query, limit, workspaceManager.getActiveWorkspaceIdValue())
        val extraSearch =
            searchRepository.searchByEmail(query, limit, workspaceManager.getActiveWorkspaceIdValue())

        // zip emits only after all five searches succeed; an error in any one fails the combined
        // result.
        return Single.zip(
            namePhoneSearch,
            phoneNumberSearch,
            reminderSearch,
            internalSearch,
            extraSearch
        ) { contactSearchResult: SearchResult,
            phoneNumberSearch: SearchResult,
            reminderSearch: SearchResult,
            internalSearch: SearchResult,
            extraSearch: SearchResult ->
            val links = (contactSearchResult.contacts.asSequence() +
                    phoneNumberSearch.contacts +
                    reminderSearch.contacts +
                    internalSearch.contacts +
                    extraSearch.contacts
                    )
            // A missing profile or email is passed on as an empty string.
            val userEmail = userSettings.profile?.email
            // The flag is true only when the current permissions contain ContactScope.CONTACT_ALL.
            val visibleLinks = ContactPermissions.filterVisibleContacts(
                links,
                userEmail ?: "",
                workspaceStateManager.getPermissions().contains(ContactScope.CONTACT_ALL)
            )
            // The workspace id is read again here, when zip combines the results. Sorting uses a
            // comparator built from the query. distinct then drops only equal entries, keeping the
            // first in sorted order.
            val filteredLinks = visibleLinks.filterSequenceByWorkspace(
                workspaceManager.getActiveWorkspaceIdValue()
            )
                .sortedWith(SearchResultComparator(query))
                .distinct()
                .toList()

            // Caller ids are concatenated in the same search order and de-duplicated, keeping
            // their first positions.
            SearchResult(
                filteredLinks,
                (
                        contactSearchResult.callerIds.asSequence() +
                                phoneNumberSearch.callerIds +
                                reminderSearch.callerIds +
                                internalSearch.callerIds +
                                extraSearch.callerIds
                        ).distinct().toList()
            )
        }
    }
}
