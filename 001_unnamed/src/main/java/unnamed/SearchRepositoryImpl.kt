/*
 * Runs the contact, note, file, task and tag searches behind SearchGateway by combining local DAO
 * queries, device contacts and FuzzyContactSearchUseCase into RxJava Singles, plus one Observable
 * for files. Most contact searches end in the private extension searchItemsFromFilters. It pairs
 * the found local contacts with the filtered device contacts, drops hidden or removed entries,
 * converts each one to a SearchItem and marks whether it has any calls. When a device contact
 * shares no phone number with the local results, toLocalContact wraps it so it still appears. The
 * note, file and task searches first pass through ContactPermissions, which narrows them using
 * workspaceRepository and userSettings. The class keeps no state beyond its injected
 * collaborators, and each call builds a new stream that does nothing until it is subscribed.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.logging.Logger
import ai.sync.calls.search.base.SearchConverter
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.Singles

class SearchRepositoryImpl(
    private val userSettings: UserSettings2,
    private val contactNoteDao: ContactNoteDao2,
    private val fileDao: FileDao,
    private val personalNoteDao: PersonalNoteDao,
    private val tagDao: CollabTagBoardColumnDao,
    private val contactDao: ContactDao2,
    private val noteConverter: ContactNoteMapper,
    private val fileConverter: FileConverter,
    private val taskRepository: TaskRepository,
    private val searchConverter: SearchConverter,
    private val deviceContactRepository: ContactRepository2,
    private val disableDeviceContactRepository: LookupKeyRepository,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val callRepository: CallRepository2,
    private val tagBoardRepository: TagBoardRepository,
    private val fuzzyContactSearchUseCase: FuzzyContactSearchUseCase,
    private val workspaceRepository: WorkspaceRepository
) : SearchGateway {

    companion object

    // builds a local contact that only carries the device contact's data
    private fun toLocalContact(deviceContact: DeviceContact): LocalContact {
        // Both timestamps come from TimeUtils.now() when the contact is converted, so each call
        // stamps fresh times. The contact has no workspace and no deletion time.
        val contact = ContactDTO(
            uuid = "",
            name = deviceContact.name,
            photoUri = deviceContact.photoUri,
            workspaceId = null,
            createdAt = TimeUtils.now(),
            updatedAt = TimeUtils.now(),
            deletedAt = null
        )
        val numbers = deviceContact.phoneNumbers.map {
            // Numbers go through the same phoneNumberHelper.normalize call that devicePhonesOf
            // uses to build the phone lookup keys.
            ContactNumberDTO("", phoneNumberHelper.normalize(it))
        }
        // Only the contact and its numbers are filled in. The three other lists are empty and the
        // last argument is null.
        return LocalContact(contact, numbers, emptyList(), emptyList(), emptyList(), null)
    }

    /**
     * Zips the receiver's local contacts with all device contacts that pass the disabled filter.
     * It then removes hidden and removed contacts according to the flags, converts the rest with
     * the query, and sets hasNoCalls from callRepository.countCalls. Because flatMapSingle merges
     * the results, the output order follows the order in which the countCalls Singles complete,
     * which can differ from the input order if they finish asynchronously.
     */
    private fun Single<List<LocalContact>>.searchItemsFromFilters(
        query: String?,
        filterOutDoNotShowContacts: Boolean = true,
        filterOutDeletedContacts: Boolean = true,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<SearchItem>> {
        return zipWith(
            SingleContactFilters.filterContacts(
                deviceContactRepository.getAll(),
                disableDeviceContactRepository,
                filterOutDisabledDeviceContacts
            ),
            BiFunction { localContacts: List<LocalContact>, deviceContacts: List<DeviceContact> ->

                val relevantDeviceContacts = when {
                    // With both flags set, the device contacts to treat as relevant are the ones
                    // matched to local contacts that are doNotShow or have syncStatus "remove".
                    // For example, locals A (doNotShow), B (remove) and C (plain) yield the
                    // matches for A and B only.
                    filterOutDoNotShowContacts && filterOutDeletedContacts -> {
                        localContacts
                            .filter { it.contact.doNotShow == true || it.contact.syncStatus == "remove" }
                    }

                    filterOutDoNotShowContacts -> {
                        localContacts.filter { it.contact.doNotShow == true }
                    }

                    filterOutDeletedContacts -> {
                        localContacts
                            .filter { it.contact.syncStatus == "remove" }
                    }

                    else -> emptyList()
                }.mapNotNull {
                    // mapNotNull drops any local contact that has no matching device contact, so
                    // this list holds only device contacts that were actually found.
                    DeviceContactMatcher.findByLocalContact(deviceContacts, it)
                }

                localContacts
                    .let { list ->
                        if (filterOutDoNotShowContacts) {
                            // This branch drops removed contacts as well as doNotShow ones. As a
                            // result, removed contacts are excluded whenever
                            // filterOutDoNotShowContacts is true, even if filterOutDeletedContacts
                            // is false.
                            list
                                .filterNot { it.contact.doNotShow == true }
                                .filterNot { it.contact.syncStatus == "remove" }
                        } else {
                            list
                        }
                    }
                    .let { list ->
                        if (filterOutDeletedContacts) {
                            // Local contacts with syncStatus "remove" are dropped before
                            // conversion. The later isDeleted check then applies the same flag to
                            // the converted items.
                            list
                                .filterNot { it.contact.syncStatus == "remove" }
                        } else {
                            list
                        }
                    }.map { localContact ->
                        searchConverter.toSearchItem(
                            localContact,
                            DeviceContactMatcher.findUnhiddenByLocalContact(
                                deviceContacts,
                                localContact,
                                relevantDeviceContacts
                            ),
                            query
                        )
                    }
            }
        )
            .toObservable()
            .map { items -> if (filterOutDoNotShowContacts) items.filterNot { it.isHidden } else items } // filter out do-not-show contacts
            .map { items -> if (filterOutDeletedContacts) items.filterNot { it.isDeleted } else items } // filter out deleted contacts
            .flatMapIterable { it }
            .flatMapSingle { searchItem ->
                callRepository.countCalls(searchItem.contactUuid)
                    .map { count ->
                        searchItem.copy(
                            hasNoCalls = count == 0
                        )
                    }
            }
            .toList()
    }

    // region With query param
    private fun searchNotes(
        query: String,
        workspaceId: String?
    ): Single<List<NoteSearchItem>> {
        // Appends "*" to the query, caps the DAO call at 500 rows and then applies the workspace
        // permission filter. Notes are removed as duplicates when both the contact uuid and the
        // text are equal.
        return ContactPermissions.filterByWorkspace(
            contactNoteDao.searchNotes("$query*", 500, workspaceId),
            workspaceRepository,
            userSettings
        )
            .map { noteList ->
                noteList.distinctBy { Pair(it.contactUuid, it.text) }
            }
            .map {
                it.map { contactNote ->
                    val note = noteConverter.fromContactNote(contactNote)
                    // Logs each converted note's text at debug level under the contacts category.
                    AppLogger.d(LogCategory.CONTACTS, { "note item :: ${note.text}" })
                    return@map note
                }
            }
    }

    private fun searchPersonalNotes(query: String): Single<List<NoteSearchItem>> {
        // Personal notes are keyed by phone number rather than by contact, so duplicates are
        // removed by the pair of number and text. No workspace filter is applied here.
        return personalNoteDao.search("$query*", 500)
            .map { noteList ->
                noteList.distinctBy { Pair(it.phoneNumber, it.text) }
            }
            .map { it.map { note -> noteConverter.fromPersonalNote(note) } }
    }

    private fun searchFiles(
        query: String,
        workspaceId: String?,
        limit: Int
    ): Single<List<Task2>> {
        // compareBy puts null due dates first, so the filter removes them and the null-dated tasks
        // are appended afterwards. For example, due dates [null, 5, 2] become [2, 5, null].
        return taskRepository.search("$query*", workspaceId, limit)
            .map { tasks ->
                // tasks with a due date first, ordered by it, then the ones without
                tasks.sortedWith(compareBy<Task2> { it.dueDate }).filter { it.dueDate != null } +
                    tasks.filter { it.dueDate == null }
            }
    }

    /**
     * Concatenates both lists, removes duplicates by equals, and only then normalizes. Two
     * contacts that differ before normalization but match afterwards are both kept.
     */
    private fun mergeContacts(): BiFunction<List<LocalContact>, List<LocalContact>, List<LocalContact>> =
        BiFunction { t1: List<LocalContact>, t2: List<LocalContact> ->
            (t1 + t2).distinct().map { it.normalized() }
        }

    /**
     * Searches device contacts, drops disabled ones and looks up local contacts by the device
     * contacts' normalized numbers. It keeps local contacts that are unassigned or assigned to the
     * current user, then appends the device contacts whose numbers match none of the kept local
     * contacts.
     */
    fun searchContacts(
        query: String,
        limit: Int,
        filterOutDisabledDeviceContacts: Boolean = true
    ): Single<List<LocalContact>> =
        SingleContactFilters.filterContacts(
            deviceContactSingle = deviceContactRepository.search(query, limit)
                .doOnSuccess {
                    AppLogger.d(
                        LogCategory.SEARCH_TAG,
                        { "deviceContactRepository result::$it" }
                    )
                },
            disableDeviceContactRepository = disableDeviceContactRepository,
            filterOutDisabledDeviceContacts = filterOutDisabledDeviceContacts
        )
            .flatMap { contactsList ->
                val phones = devicePhonesOf(contactsList)
                // Large phone sets are looked up in chunks of at most 989. For example, 2000
                // numbers become chunks of 989, 989 and 22, which means three DAO calls whose
                // lists are concatenated by reduce. The lists are joined in the order the calls
                // complete.
                val localContacts = if (phones.size > 989) {
                    // look the numbers up in chunks of at most 989
                    Observable.fromIterable(phones.chunked(989))
                        .flatMapSingle { contactDao.findByPhones(it) }
                        .reduce { t1: List<LocalContact>, t2: List<LocalContact> -> t1 + t2 }
                        .toSingleOrDefault(emptyList())
                } else {
                    contactDao.findByPhones(phones)
                }
                localContacts
                    .filterItems {
                        // currentUserId() is called again for every contact that has an assignee.
                        it.contact.assignedUserId == null ||
                            it.contact.assignedUserId == userSettings.currentUserId()
                    }
                    .map { foundContacts ->
                        val localPhones = phonesOf(foundContacts)
                        // localPhones is built from the contacts kept after the assignment filter,
                        // so only those contacts' numbers suppress matching device contacts.
                        foundContacts + contactsList
                            .filter { deviceContact ->
                                deviceContact.normalizedPhoneNumbers.none { localPhones.contains(it) }
                            }
                            .map { toLocalContact(it) }
                    }
            }

    // all phone numbers of the given local contacts
    private fun phonesOf(localContacts: List<LocalContact>) =
        localContacts
            .map { it.numbers.map { it.phone } }
            .flatten()

    /**
     * Flattens every device number, normalizes it and removes duplicates, so a number shared by
     * two device contacts is queried once.
     */
    private fun devicePhonesOf(contactsList: List<DeviceContact>) =
        contactsList
            .map { it.phoneNumbers }.flatten()
            .map {
                phoneNumberHelper.normalize(
                    it
                )
            }
            .distinct()

    /**
     * fromCallable defers the write until subscription, and a thrown exception becomes an error of
     * the Completable.
     */
    override fun saveHistory(history: History): Completable {
        return Completable.fromCallable {
            userSettings.addSearchHistory(history)
        }
    }

    /**
     * Zips the fuzzy result's allContacts with searchContacts on the same query and limit, merges
     * them with mergeContacts and runs them through the default filters. This search returns no AI
     * items.
     */
    override fun fuzzySearchContacts(
        query: String,
        limit: Int,
        workspaceId: String
    ): Single<SearchGateway.SearchResult> = Single.zip(
        fuzzyContactSearchUseCase.searchContacts(
            query, limit,
            workspaceId
        ).map { result ->
            AppLogger.d(
                LogCategory.SEARCH_TAG,
                { "fuzzyContactSearch $query :: result ${result.allContacts}" }
            )
            result.allContacts
        },
        searchContacts(
            query,
            limit
        ),
        mergeContacts()
    ).searchItemsFromFilters(query)
        .map {
            SearchGateway.SearchResult(it, emptyList())
        }

    override fun searchByUrl(
        query: String,
        limit: Int,
        workspaceId: String
    ): Single<SearchGateway.SearchResult> {
        // clearUrl yields the URL parts, and each part is searched separately. The
        // FuzzySearchResult values are combined pairwise with merge, and when there are no parts
        // the result is FuzzySearchResult.empty().
        return Observable.fromIterable(
            SearchTextFormatter.clearUrl(
                query
            ).let {
                // Logs both the raw query and the cleared parts under the "URL" tag before any
                // search runs.
                Logger.log("URL", "CLEARED : $query -> $it")
                it
            }
        ).flatMapSingle {
            fuzzyContactSearchUseCase.searchByUrlPart(
                query = it,
                limit = limit,
                workspaceId = workspaceId
            )
        }.reduce { l1: FuzzyContactSearchUseCase.FuzzySearchResult, l2: FuzzyContactSearchUseCase.FuzzySearchResult ->
            l1.merge(l2)
        }.toSingleOrDefault(FuzzyContactSearchUseCase.FuzzySearchResult.empty())
            .flatMap { fuzzySearchResult ->
                Single.just(fuzzySearchResult.contacts)
                    .searchItemsFromFilters(query)
                    .map { searchItems ->
                        SearchGateway.SearchResult(
                            contactsItems = searchItems,
                            aiItems = fuzzySearchResult.aiItems
                        )
                    }
            }
    }

    /**
     * The fuzzy keyword result supplies both the contacts to filter and the aiItems, which are
     * passed through unchanged.
     */
    override fun searchByKeywords(query: String, limit: Int, workspaceId: String): Single<SearchGateway.SearchResult> {
        return fuzzyContactSearchUseCase.searchByKeywords(query, limit, workspaceId)
            .flatMap {
                Single.just(it.contacts)
                    .searchItemsFromFilters(query)
                    .map { searchItems ->
                        SearchGateway.SearchResult(
                            contactsItems = searchItems,
                            aiItems = it.aiItems
                        )
                    }
            }
    }

    /**
     * Resolves the contact uuids on the tag, loads those contacts and applies the workspace
     * permission filter. The null query means the SearchItems are built without any query text.
     */
    override fun searchByTag(uuid: String, limit: Int, workspaceId: String): Single<SearchGateway.SearchResult> {
        return ContactPermissions.filterByWorkspace(
            tagDao.findContactUuidsByTag(
                uuid,
                limit,
                workspaceId
            ).flatMap {
                contactDao.findByUuids(it)
            },
            workspaceRepository,
            userSettings
        )
            .searchItemsFromFilters(null)
            .map { listCommonType ->
                SearchGateway.SearchResult(listCommonType, emptyList())
            }
    }

    /**
     * Case-insensitive substring match on board titles. Because every string contains "", an empty
     * query returns every board.
     */
    override fun searchTags(query: String, workspaceId: String): Single<List<Tag>> {
        return tagBoardRepository.getTagBoards(workspaceId)
            .map { it.filter { board -> board.title.contains(query, ignoreCase = true) } }
    }

    override fun searchByPhone(query: String, limit: Int, workspaceId: String): Single<SearchGateway.SearchResult> {
        // The formatted query is reused for both the local LIKE search and the device phone
        // search.
        val formattedTag = SearchTextFormatter.formatPhoneQuery(query)
        // The percent signs on both sides make this a substring match anywhere in the stored
        // value, not a prefix match.
        return contactDao.searchLike(
            "%${formattedTag}%",
            limit,
            workspaceId
        ).flatMap { localContacts ->
            SingleContactFilters.filterContacts(
                deviceContactRepository.searchByPhone(formattedTag),
                disableDeviceContactRepository,
                true
            ).map { deviceContacts ->
                val localPhones = phonesOf(localContacts)
                // Device contacts sharing a number with any local result are dropped. Unlike
                // searchContacts, no assignment filter is applied to the local contacts first.
                localContacts + deviceContacts
                    .filter { deviceContact ->
                        deviceContact.normalizedPhoneNumbers.none { localPhones.contains(it) }
                    }
                    .map { toLocalContact(it) }
            }
        }
            .searchItemsFromFilters(query)
            .map { listSearchItems ->
                SearchGateway.SearchResult(listSearchItems, emptyList())
            }
    }

    /**
     * The limit is fixed at 500 before the workspace permission filter runs.
     */
    override fun searchTasks(query: String, workspaceId: String): Single<List<Task2>> {
        return ContactPermissions.filterByWorkspace(
            searchFiles(
                query,
                workspaceId,
                500
            ),
            workspaceRepository,
            userSettings
        )
    }

    override fun searchByDigits(query: String, limit: Int, workspaceId: String): Single<SearchGateway.SearchResult> {
        // When the query contains nothing but blank text once reduced to digits, an empty result
        // is returned at once and the fuzzy search is never called.
        if (SearchTextFormatter.digitsOf(
                query
            ).trim().isBlank()
        ) {
            return Single.just(
                SearchGateway.SearchResult(emptyList(), emptyList())
            )
        }

        return fuzzyContactSearchUseCase.searchByDigits(
            query,
            limit,
            workspaceId
        ).flatMap {
            Single.just(
                it.contacts
            ).searchItemsFromFilters(query)
                .map { searchItems: List<SearchItem> ->
                    SearchGateway.SearchResult(
                        contactsItems = searchItems,
                        aiItems = it.aiItems
                    )
                }
        }
    }

    override fun searchAllNotes(query: String, workspaceId: String): Single<List<NoteSearchItem>> {
        Logger.log(
            "SearchRepository",
            "Search by: $query"
        )
        // Waits for both note searches and returns their union, ordered by createdAt ascending.
        // Duplicates are removed only within each source, not across the two.
        return Singles.zip(
            searchNotes(
                query,
                workspaceId
            ),
            searchPersonalNotes(
                query
            )
        ).map { (t1, t2) ->
            (t1 + t2).sortedWith(compareBy<NoteSearchItem> { it.createdAt })
        }
    }

    /**
     * Unlike the other searches, this one returns an Observable. The stream-based permission
     * filter can emit again, and each emission is converted with fileConverter.
     */
    override fun searchFileItems(query: String, limit: Int, workspaceId: String): Observable<List<FileSearchItem>> {
        Logger.log(
            "SearchRepository",
            "Search by: $query"
        )
        return ContactPermissions.filterStreamByWorkspace(
            fileDao.search(
                "$query*",
                limit,
                workspaceId
            ),
            workspaceRepository,
            userSettings
        )
            .toObservable()
            .map { files ->
                files.map { file -> fileConverter.convert(file) }
            }
    }
    // endregion
}
