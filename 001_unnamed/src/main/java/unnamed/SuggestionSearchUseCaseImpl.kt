/*
 * Builds live data for the suggestion screen. Four streams are each seeded with an empty value and
 * merged by combineLatest into SuggestData: contact suggestions, two capped contact lists with
 * counts, and the active workspace's tags. The contact suggestion stream itself merges four
 * sources: recent notes, tags, calls and tasks. Each source is filtered by permission, and all but
 * calls are also filtered by workspace. The result is at most six items, ordered newest first.
 */
package unnamed

import ai.sync.calls.search.base.domain.ContactSearch
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import unnamed.LogCategory.SEARCH_BUG

private const val ANCHOR_LIMIT = 6
/**
 * Shared with PairWithCountMapper and AssignedToOthersFilter, which cut lists to this size.
 */
internal const val FILE_LIMIT = 3
private const val CALLS_LIMIT = 12
private const val TOTAL_ITEMS_LIMIT = 6

private const val ANCHOR_WINDOW_DAYS = 30L
/**
 * 30 days in milliseconds: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000.
 */
private val ANCHOR_CUTOFF_MILLIS = ANCHOR_WINDOW_DAYS * 24 * 60 * 60 * 1000L

class SuggestionSearchUseCaseImpl(
    private val contactInfoUseCase: ContactRepository4,
    private val localCallRepository: CallRepository2,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceRepository: WorkspaceRepository,
    private val userSettings: UserSessionStorage,
    private val tagsRepository: TagBoardRepository,
) : SuggestionSearchUseCase {

    override fun observeSuggestData(): Observable<SuggestData> {
        val startTime = System.currentTimeMillis()
        Log.d("SuggestTiming", "[SUGGEST_TIMING] observeSuggestData started")

        // Seeding every source with startWithItem lets combineLatest emit at once with empty data
        // instead of waiting for the slowest source. Each logger sits after its seed, so it also
        // logs that first empty emission.
        return Observable.combineLatest(
            observeContactSources()
                .startWithItem(emptyList())
                .doOnNext(ContactsEmittedLogger(startTime)),
            observeFiles()
                .startWithItem(emptyList<Contact>() to 0)
                .doOnNext(NotesEmittedLogger(startTime)),
            observeNotes()
                .startWithItem(emptyList<Contact>() to 0)
                .doOnNext(FilesEmittedLogger(startTime)),
            observeTags()
                .startWithItem(emptyList())
                .doOnNext(TagsEmittedLogger(startTime)),
            CombinedSuggestMapper(startTime)
        )
    }

    override fun observeContacts(): Observable<List<Contact>> {
        // Passes 999 as the limit, the same value getContacts uses.
        return contactInfoUseCase.observeAllContactsWithFiles(999)
    }

    override fun getContacts(): Single<List<Contact>> {
        return contactInfoUseCase.getAllContactsWithNotes(999)
    }


    private fun getAnchorCutoffTime(): Long {
        // For example, a current time of 3,000,000,000 gives a cutoff of 408,000,000.
        return System.currentTimeMillis() - ANCHOR_CUTOFF_MILLIS
    }

    private fun buildSuggestions(
        contactsWithNote: List<Contact>,
        contactsWithTag: List<Contact>,
        callsToShow: List<LocalCall>,
        contactsWithTask: List<Contact>,
    ): List<SuggestionItem> {
        // Each key is timestamp * 10 + a source digit: note 1, tag 2, task 3, call 4. A note and a
        // call both at time 5000 become keys 50001 and 50004 and stay apart. Two entries of the
        // same source at the same time share a key, and the later one overwrites the earlier.
        val items = mutableMapOf<Long, SuggestionItem>()

        contactsWithNote.forEach { contact ->
            contact.notes
                .map { it.createdAt }
                .firstOrNull()
                ?.let {
                    val key = it * 10 + 1
                    items[key] = SuggestionItem.SuggestContact(contact)
                }
        }

        contactsWithTag.forEach { contact ->
            contact.tags
                .mapNotNull { TagUtils.getTimestamp(it) }
                .firstOrNull()
                ?.let {
                    val key = it * 10 + 2
                    items[key] = SuggestionItem.SuggestContact(contact)
                }
        }

        contactsWithTask.forEach { contact ->
            contact.tasks
                .map { it.createdAt }
                .firstOrNull()
                ?.let {
                    val key = it * 10 + 3
                    items[key] = SuggestionItem.SuggestContact(contact)
                }
        }

        // Without indexing only calls with no contact name are suggested
        val filteredCalls = if (ContactSearch.isIndexing()) callsToShow else callsToShow
            .filter { it.contactName.isEmpty() }
        filteredCalls.forEach { call ->
                val key = call.callDate * 10 + 4
                items[key] = SuggestionItem.SuggestCall(call)
            }

        log(SEARCH_BUG, { describeCalls(filteredCalls) })

        // Reverse key order puts the newest first. At equal timestamps it puts calls before tasks,
        // tags and notes. groupBy keeps only the first, newest, entry for each item key in that
        // order, and then at most TOTAL_ITEMS_LIMIT items remain.
        return items.toSortedMap(Comparator.reverseOrder()).values
            .groupBy { it.key }
            .mapNotNull { it.value.firstOrNull() }
            .take(TOTAL_ITEMS_LIMIT)
            .apply {
                log(SEARCH_BUG, { describeContactsList(this) })
            }
    }

    private fun observeContactSources(): Observable<List<SuggestionItem>> {
        // Each source starts with an empty list so the combineLatest below can emit before every
        // query has answered. distinctUntilChanged skips repeated equal lists, so buildSuggestions
        // does not rerun for them.
        val contactsWithNotes = contactInfoUseCase
            .observeContactWithLastNotes(ANCHOR_LIMIT)
            .startWithItem(emptyList())
            .distinctUntilChanged()
            .filterObservableByWorkspace(workspaceManager)
            .filterByPermission(workspaceRepository, userSettings)
            .subscribeOnDefaultObservable()

        val contactsWithTags = contactInfoUseCase
            .observeContactWithLastTags(ANCHOR_LIMIT)
            .startWithItem(emptyList())
            .distinctUntilChanged()
            .filterObservableByWorkspace(workspaceManager)
            .filterByPermission(workspaceRepository, userSettings)
            .subscribeOnDefaultObservable()

        // The cutoff is computed once here and passed as a fixed value, so the 30-day window does
        // not slide while the subscription lives.
        val callsToShow = localCallRepository.observeCalls(
            getAnchorCutoffTime(),
            CALLS_LIMIT,
            filterOutDoNotShowContacts = true
        )
            .startWithItem(emptyList())
            .filterByPermission(workspaceRepository, userSettings)
            .doOnNext(AssignedToOthersLogger)
            .distinctUntilChanged()
            .subscribeOnDefaultObservable()

        val contactsWithTasks = contactInfoUseCase
            .observeLastContactWithTask(ANCHOR_LIMIT)
            .startWithItem(emptyList())
            .filterObservableByWorkspace(workspaceManager)
            .filterByPermission(workspaceRepository, userSettings)
            .distinctUntilChanged()
            .subscribeOnDefaultObservable()

        // Reruns buildSuggestions whenever any of the four lists changes, and drops a result equal
        // to the previous one.
        return Observable.combineLatest(
            contactsWithNotes,
            contactsWithTags,
            callsToShow,
            contactsWithTasks
        ) { notes, tags, calls, tasks ->
            buildSuggestions(notes, tags, calls, tasks)
        }.distinctUntilChanged()
    }


    private fun observeFiles(): Observable<Pair<List<Contact>, Int>> {
        // The cut to FILE_LIMIT comes after the workspace and permission filters, so the paired
        // count covers only contacts that passed them.
        val lastFilesContact = contactInfoUseCase
            .observeLastNotesWithContact(999)
            .filterObservableByWorkspace(workspaceManager)
            .map(AnchorDuplicatesLogger)
            .filterByPermission(workspaceRepository, userSettings)
            .map(AssignedToOthersFilter)
            .subscribeOnDefaultObservable()
        return lastFilesContact
    }

    private fun observeNotes(): Observable<Pair<List<Contact>, Int>> {
        // Filtered by permission, then cut to FILE_LIMIT and paired with its size before the cut.
        val lastFilesWithContact = contactInfoUseCase.observeLastFilesWithContact(999)
            .filterByPermission(workspaceRepository, userSettings)
            .map(PairWithCountMapper)
            .subscribeOnDefaultObservable()
        return lastFilesWithContact
    }

    private fun observeTags(): Observable<List<Tag>> {
        // switchMap drops the previous workspace's tag stream whenever the active workspace id
        // changes, so only the current workspace's tags flow on.
        return workspaceManager
            .observeActiveWorkspaceId()
            .switchMap { tagsRepository.observeTags(it) }

    }

    /**
     * Accepts any list of UserCredentials subtypes, so contacts and calls go through the same
     * ContactPermissions filter.
     */
    private fun <T : UserCredentials> Observable<List<T>>.filterByPermission(workspaceRepository: WorkspaceRepository, userSettings: UserSessionStorage) =
        ContactPermissions.filterObservableByPermission(this, workspaceRepository, userSettings)

    companion object {
        // Used only to build SEARCH_BUG log messages in buildSuggestions.
        private fun describeContactsList(it: List<SuggestionItem>) =
            "suggest contactsList  ${it}"

        private fun describeCalls(it: List<LocalCall>) =
            "callsToShow  ${it.map { "${it.callerSuggestName}::${it.sourceContactUuid}::${it.uuid}" }}"
    }
}
