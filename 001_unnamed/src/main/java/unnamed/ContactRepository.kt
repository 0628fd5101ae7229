/*
 * Declares the contact board store: reading contacts and columns, moving contacts between columns,
 * switching their sync flag, adding, renaming, sorting and deleting columns, and reading or saving
 * the board sort for a workspace. Every call returns an RxJava Single or Completable, so the work
 * is described lazily and runs only when subscribed.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactRepository : CollabTagBaseRepository<CollabBoardItem, CollabBoardColumn3, CollabBoardColumnInfo> {

    fun getContacts(): Single<List<ExtendedContactWithCollabColumnsDTO>>

    fun getContact(contactUuid: String): Single<ExtendedContactWithCollabColumnsDTO>

    fun moveContactsToColumn(contactUuids: List<String>, columnId: String): Completable

    fun setContactsSync(contactUuids: List<String>, sync: Boolean): Completable

    fun setContactSync(contactUuid: String, sync: Boolean): Completable

    fun getColumns(): Single<List<CollabBoardColumnInfo>>

    fun getColumn(columnName: String): Single<CollabBoardColumn3>

    /** Adds a new column titled [title] to the board. */
    fun addColumn(title: String): Single<CollabBoardColumn3>

    fun updateColumnTitle(columnId: String, title: String): Completable

    fun sortColumn(columnId: String, sortType: SortType): Completable

    fun deleteColumn(columnId: String): Completable

    /**
     * triggerSync and syncContact both default to true, and the Single emits a String once the
     * insert or update completes.
     */
    fun insertOrUpdateContact(
        contactUuid: String,
        contactWorkspaceId: String?,
        previousContactUuid: String?,
        columnId: String,
        triggerSync: Boolean = true,
        syncContact: Boolean = true
    ): Single<String>

    fun observeSort(workspaceId: String): Single<Maybe2<BoardProposalSort>>

    fun updateSort(sort: BoardProposalSort, workspaceId: String): Completable

    /**
     * notShow is a nullable Boolean, so besides true and false it has a third, null state.
     */
    fun getFilteredColumns(notShow: Boolean?, showAssigned: Boolean, assignedTo: List<String>): Single<List<CollabBoardColumn3>>

}
