/*
 * Declares tag operations for contacts. Reads fetch CollabTag lists by workspace, contact, tag or
 * email, either as Observable streams that keep emitting or as one-shot Single queries. Writes
 * create, rename, attach, detach, replace, auto-save and delete tags, and all of them return
 * Completable so callers can chain them into Rx flows. saveTags stores whole CollabTag lists,
 * while the other writes take Tag values.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactTagRepository {
    fun observeTags(workspaceId: String?): Observable<List<CollabTag>>
    fun findTagsForWorkspace(workspaceId: String?): Single<List<CollabTag>>
    fun observeTagContacts(tagUuid: String): Observable<Maybe2<CollabTag>>
    fun observeContactTags(contactUuid: String): Observable<List<CollabTag>>
    fun findAllTags(): Single<List<CollabTag>>
    fun findContactTags(contactUuid: String): Single<List<CollabTag>>
    /**
     * workspaceId defaults to null, so callers may omit it.
     */
    fun getAvailableTagsCount(workspaceId: String? = null): Single<Int>
    fun hasTags(): Single<Boolean>
    fun findOrCreateTag(tag: Tag): Single<Tag>
    fun tagContacts(contactUuids: List<String>, tag: Tag): Completable
    fun addTagToContact(contactUuid: String, tag: Tag): Completable
    fun addTagsToContact(contactUuid: String, tags: List<Tag>): Completable
    fun renameTag(tag: Tag, newTag: Tag): Completable
    fun removeTagFromContact(contactUuid: String, tag: Tag): Completable
    /**
     * nextContactUuid is nullable here and in moveTagToContact, but replaceContactTag requires it.
     */
    fun replaceTagOnContact(contactUuid: String, oldTag: Tag, newTag: Tag, nextContactUuid: String?): Completable
    fun replaceContactTag(contactUuid: String, tag: Tag, nextContactUuid: String): Completable
    fun moveTagToContact(contactUuid: String, tag: Tag, nextContactUuid: String?): Completable
    fun setContactTags(contactUuid: String, tags: List<Tag>): Completable
    fun updateTagAutoSave(tag: Tag, autoSave: Boolean): Completable
    fun deleteTag(tag: Tag): Completable
    fun observeTagsByEmails(workspaceId: String, emails: List<String>): Observable<List<TagInfo<CollabTag>>>
    fun updateSortType(tagUuid: String, sortType: SortType): Completable
    fun saveTags(tags: List<CollabTag>): Completable
}
