package unnamed

import ai.sync.calls.common.data.caller.remote.RemoteCallerInfoRepository
import ai.sync.calls.search.base.SearchItemConverter
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import unnamed.ItemSearchRepository.SearchResult

class ContactSearchService(
    private val searchRepository: ItemSearchRepository,
    private val searchConverter: SearchItemConverter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val remoteCallerInfoRepository: RemoteCallerInfoRepository,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val callRepository: CallRepository,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceStateManager: PermissionsStore,
    private val userSettings: UserSessionStorage,
    private val setDownloadStatusUseCase: FileStatusAssembler,
    private val setFileTypeUseCase: SetFileTypeUseCase,
    private val workspaceRepository: WorkspaceRepository,
) : SearchRepository {

    override fun streamSearchResults(
        query: String,
        limit: Int
    ): Observable<Pair<List<SearchListItem>, Int>> {
        // switchMap drops the running file search whenever the active workspace changes, so
        // results from a previous workspace are never emitted after the switch.
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap { workspaceId ->
                searchRepository.searchFiles(query, DEFAULT_LIMIT, workspaceId)
                    .map { it.take(limit) to it.size }
            }
            .switchMap { (items, total) ->
                setDownloadStatusUseCase.setDownloadStatus(items)
                    .map { it to total }
            }
            .switchMapSingle { (items, total) ->
                setFileTypeUseCase.setFileType(items)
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
    ): Single<Pair<List<SearchListItem>, Int>> {
        return searchRepository.searchByUuid(uuid, limit, workspaceManager.activeWorkspaceIdValue)
            .map { result -> result.contacts }
            // entries carrying the all-zero id are left out
            .map { results -> results.filter { it.id != "00000000000000000000" } }
            .map { data ->
                data.map { searchConverter.toSearchItem(it, "") } to 0
            }
    }

    override fun searchCombinedSingle(
        query: String,
        limit: Int
    ): Single<Pair<List<SearchListItem>, Int>> {
        return combineSearchResults(query, limit)
            .map { result ->
                DebugLog.d(LogTag.SEARCH_TAG, { "searchContactLocally $query :: result $result" })
                result
            }
            .flatMap { result ->
                val cached = result.contacts
                val contactsResults = cached
                // network lookup
                if (contactsResults.isEmpty()) {
                    val numberStr = phoneNumberHelper.normalizeNumber(query)
                    if (phoneNumberHelper.isValidNumber(numberStr)) {
                        // The number is already normalized and validated here. The remote result
                        // keeps only what filterSingleByPermission lets through, and its caller
                        // ids are replaced with an empty list.
                        loadRemoteContacts(numberStr, contactsResults)
                            .doOnSuccess { contacts ->
                                DebugLog.d(LogTag.SEARCH_BUG, { "getRemoteContactInfo $contacts" })
                            }
                            .filterSingleByPermission(workspaceRepository, userSettings)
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
                // Deduplication runs before the deleted/hidden filter, so when the first entry for
                // an id is deleted or hidden, later entries with the same id are dropped as well.
                contacts
                    .distinctBy { it.resolveId() }
                    .filter { !it.isDeleted && !it.isHidden }
                    .map { contactItem ->
                        searchConverter.toSearchItem(
                            contactItem = contactItem,
                            query = query,
                            allCallerIds = allCallerIds
                        )
                    }
            }.map { it to 0 }
    }

    override fun searchRemote(
        query: String,
        limit: Int,
        remote: Boolean,
        onRemoteSearchStarted: () -> Unit
    ): Single<List<SearchListItem>> {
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
                                // This fires whenever local results are empty and remote is true,
                                // even when the query is not a valid number and no network call
                                // follows.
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
                // These items skip the dedup, deleted/hidden and permission steps applied in
                // searchCombinedSingle.
                contacts.map { ci ->
                    searchConverter.toSearchItem(
                        contactItem = ci,
                        query = query,
                        allCallerIds = allCallerIds
                    )
                }
            }
    }

    override fun fetchAllSingle(query: String): Single<List<SearchListItem>> {
        val businessId = workspaceManager.activeWorkspaceIdValue
        // No limit is applied, so every matching device is converted.
        return searchRepository.searchDevices(query, businessId)
            .map { contacts -> contacts.map(searchConverter::toDeviceItem) }
    }

    override fun searchFilteredSingle(
        query: String,
        limit: Int
    ): Single<Pair<List<SearchListItem>, Int>> {
        return searchRepository.searchSources(query, workspaceManager.activeWorkspaceIdValue)
            .map { recentCalls ->
                val calls = recentCalls.take(limit)
                val items = calls.map { call -> searchConverter.toSourceItem(call, query) }
                // The total is the full match count before take(limit) trims the list.
                items to recentCalls.size
            }
    }

    override fun searchByNameSingle(
        query: String,
        limit: Int
    ): Single<Pair<List<SearchListItem>, Int>> {
        return searchRepository.searchReminders(query, workspaceManager.activeWorkspaceIdValue)
            .map { calls ->
                val items = calls.take(limit).map { call ->
                    searchConverter.toReminderItem(call, query)
                }
                // The total counts every reminder found, not just the first limit items.
                items to calls.size
            }
    }

    override fun saveHistory(history: History): Completable {
        return searchRepository.saveHistory(history)
    }

    companion object {
        private const val DEFAULT_LIMIT = 500
    }

    private fun loadContactsByPhone(
        query: String,
        contactsResult: List<SearchContactItem>
    ): Single<List<SearchContactItem>> {
        val normalizeNumber = phoneNumberHelper.normalizeNumber(query)
        return if (phoneNumberHelper.isValidNumber(normalizeNumber)) {
            remoteCallerInfoRepository.getContactInfo(normalizeNumber, false, false)
                .map { callerInfo ->
                    val info = callerInfo.value ?: return@map contactsResult
                    listOf(
                        searchConverter.toSearchContactItem(info)
                            .copy(localId = null, isRemote = true)
                    )
                }
        } else {
            Single.just(contactsResult)
        }
    }

    private fun loadRemoteContacts(
        query: String,
        contactsResult: List<SearchContactItem>
    ): Single<List<SearchContactItem>> {
        return remoteCallerInfoRepository.getContactInfo(query, false, false)
            .map { callerInfo ->
                val info = callerInfo.value ?: return@map contactsResult
                listOf(
                    searchConverter.toSearchContactItem(
                        info
                    ).copy(localId = null, isRemote = true)
                )
            }
    }

    private fun combineSearchResults(
        query: String,
        limit: Int
    ): Single<SearchResult> {
        val namePhoneSearch =
            searchRepository.searchContacts(query, limit, workspaceManager.activeWorkspaceIdValue)
        // the number search only runs when the query is numeric apart from a leading '+'
        val isNumericQuery = query.removePrefix("+").toLongOrNull() != null
        val phoneNumberSearch = if (isNumericQuery) {
            searchRepository.searchByPhoneNumber(query, limit, workspaceManager.activeWorkspaceIdValue)
        } else {
            Single.just(SearchResult.empty())
        }
        val reminderSearch =
            searchRepository.searchReminderContacts(query, limit, workspaceManager.activeWorkspaceIdValue)
        val internalSearch =
            searchRepository.searchInternalContacts(query, limit, workspaceManager.activeWorkspaceIdValue)
        val extraSearch =
            searchRepository.searchExtraContacts(query, limit, workspaceManager.activeWorkspaceIdValue)

        // zip waits for all five searches, and an error in any one fails the whole result.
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
            val userEmail = userSettings.getProfileEmail()
            val visibleLinks = links.filterVisibleContacts(
                userEmail ?: "",
                workspaceStateManager.permissions.contains(WorkspacePermission.CONTACT_ALL)
            )
            val filteredLinks = WorkspaceFilter.filterSequenceByWorkspace(
                visibleLinks,
                CurrentWorkspace.currentActiveWorkspaceId(workspaceManager)
            )
                .sortedWith(SearchResultComparator(query))
                .distinct()
                .toList()

            // Caller ids are merged across all five searches, and duplicates are removed in
            // first-seen order.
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
