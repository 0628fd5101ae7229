/*
 * Builds the contact list for one tag board column as an Observable. Each emission of the
 * repository's task stream goes through several steps in order: link restoring, a filter requiring
 * all selected tags, and mapping to UI items with last call info. It is then sorted by the tag's
 * config and given an empty-state check, with the elapsed time logged after each step.
 */
package unnamed

import ai.sync.calls.Logging.Logger
import io.reactivex.rxjava3.core.Observable

class TagContactsListObserver(
    private val tagBoardUseCase: TaskTagRepository,
    private val boardColumnSort: ContactSorter,
    private val mapper: TagContactListItemMapper,
    private val workspaceStateManager: PermissionsStore
) {

    fun observeContactsList(
        filterAssignedEmails: HashSet<String>,
        selectedTags: TagList,
        lastCallDates: Map<String, ContactLastCallInfo>,
        showAssigned: Boolean,
        tag: CollabTag
    ): Observable<TagContactsList> {
        // The timer is reset on subscribe, so each logged time counts from the moment a subscriber
        // attaches.
        val timer = ElapsedTimer()

        // Passes the tag as a one-element CollabTag2 list. From each returned map only the first
        // value is used, or an empty list when the map is empty.
        return tagBoardUseCase
            .observeTasksByTag(listOf(CollabTag2(tag.uuid, tag.name, tag.title, tag.color, tag.isSynced, tag.createdAt, tag.updatedAt, tag.config)), false, showAssigned, filterAssignedEmails.toList())
            .doOnSubscribe { timer.reset() }
            .doOnNext { Logger.logInfo("TagList", "observeContactsList: NEXT: ${timer.elapsed()}") }
            // take the items of the first returned tag
            .map { it.values.firstOrNull() ?: emptyList() }
            .map { it.restoreLinks() }
            .doOnNext { Logger.logInfo("TagList", "observeContactsList: restoreLinked: ${timer.elapsed()}") }
            // filter by selected tags
            .map { contacts -> filterLinkedItemsByTags(contacts, selectedTags) }
            .doOnNext { Logger.logInfo("TagList", "observeContactsList: filtering: ${timer.elapsed()}") }
            // map to UI models
            .mapObservableList { mapper.map(tag, it, lastCallDates[it.data.contact.uuid]) }
            .doOnNext { Logger.logInfo("TagList", "observeContactsList: mapping: ${timer.elapsed()}") }
            // sort
            .map { contacts -> boardColumnSort.sortTagContacts(contacts, tag.config) }
            .doOnNext { Logger.logInfo("TagList", "observeContactsList: sorting: ${timer.elapsed()}") }
            // show empty state if nothing to show
            .map { contacts ->
                val isEmpty =
                    if (contacts.isEmpty() && selectedTags.tags.isEmpty()) {
                        // isEmpty is true only when nothing is shown, no tags are selected and the
                        // assignee filter holds no email besides the active member's. With no
                        // active member, orEmpty subtracts an empty string. For example, a filter
                        // holding just the member's own email gives true, while one holding
                        // another email gives false.
                        if (showAssigned) {
                            filterAssignedEmails.isEmpty() || (filterAssignedEmails - workspaceStateManager.getActiveMember()?.email.orEmpty()).isEmpty()
                        } else {
                            (filterAssignedEmails - workspaceStateManager.getActiveMember()?.email.orEmpty()).isEmpty()
                        }
                    } else {
                        false
                    }

                TagContactsList(contacts, isEmpty, showAssigned)
            }
    }

    private fun filterLinkedItemsByTags(
        linkedItems: List<ContactTasksGroup>,
        selectedTags: TagList
    ): List<ContactTasksGroup> {
        // Keeps an item only if its contact carries every selected tag. With A and B selected, a
        // contact tagged A, B and C is kept, while one tagged only A is dropped. When no tags are
        // selected, or there are no items, the list is returned as is.
        return if (selectedTags.tags.isNotEmpty() && linkedItems.isNotEmpty()) {
            mutableListOf<ContactTasksGroup>().apply {
                linkedItems.forEach { item ->
                    val itemTags = item.data.contact.tags

                    if (selectedTags.tags.all { selectedTag ->
                            itemTags.any { it.uuid == selectedTag.uuid }
                        }) {
                        this += item
                    }
                }
            }
        } else {
            linkedItems
        }
    }

}
