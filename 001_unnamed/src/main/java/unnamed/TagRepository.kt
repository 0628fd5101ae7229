/*
 * Contract for storing tags and for the tags attached to contacts, expressed in RxJava types.
 * Every write returns Completable except createTag, which returns Single<Tag>. The get, find and
 * count reads return Single, while the observe methods and getContactsByEmails return Observable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TagRepository {
    fun setContactTags(contactUuid: String, tags: List<Tag>, sync: Boolean): Completable

    fun countTags(): Single<Int>

    fun observeContactTagLists(contactUuid: String): Observable<List<SelectedCollabTag>>

    fun findContactsWithTag(tag: Tag): Single<List<Contact>>

    fun getContactsByVisibility(notShow: Boolean?): Single<List<Contact>>

    fun addTagToContacts(contactUuids: List<String>, tag: Tag): Completable

    fun updateTagSortType(tagUuid: String, sortType: SortType): Completable

    fun saveTags(tags: List<CollabTag>): Completable

    fun observeTags(workspaceId: String?): Observable<List<CollabTag>>

    fun createTag(tag: Tag): Single<Tag>

    /**
     * replaceContactTag and moveTagToContact both take a nullable nextContactUuid, so callers may
     * pass null.
     */
    fun replaceContactTag(contactUuid: String, oldTag: Tag, newTag: Tag, nextContactUuid: String?): Completable

    fun removeTagFromContact(contactUuid: String, tag: Tag): Completable

    fun renameTag(tag: Tag, newTag: Tag): Completable

    fun getTags(workspaceId: String?): Single<List<CollabTag>>

    fun moveTagToContact(contactUuid: String, tag: Tag, nextContactUuid: String?): Completable

    fun deleteTag(tag: Tag): Completable

    fun saveTag(tag: Tag, autoSave: Boolean): Completable

    /**
     * Unlike getTags and observeTags, this lookup requires a non-null workspaceId.
     */
    fun getContactsByEmails(workspaceId: String, emails: List<String>): Observable<List<TagInfo<CollabTag>>>

    fun exportContactsWithTag(
        contactUuid: String,
        tag: Tag,
        targetUuid: String?,
        action: ContactActionSource.ActionFrom?
    ): Completable

    fun getAutoSaveTags(): Single<List<Contact>>

    fun getContactTagItems(contactUuid: String): Single<List<TagItem>>

    fun observeContactTagItems(contactUuid: String): Observable<List<TagItem>>

    fun applyTagsToContact(contactUuid: String, tags: List<Tag>, sync: Boolean): Completable
}
