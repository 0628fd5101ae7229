/*
 * Declares the storage contract for boards, their columns and column infos, items, contacts and
 * per-workspace cleanup. Every call returns an RxJava Single or Completable, except
 * getWorkspaceBoardId. The generic parameters let an implementation pick its own row types, each
 * checked against a shared supertype. Reads are keyed mostly by workspace id, while writes and
 * deletes take lists of uuids or entities, so callers can batch changes into one Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Only ContactExtendedInfo is unbounded (Any); the other six type parameters each carry an upper
 * bound that an implementation's types must satisfy.
 */
interface BoardDataSource<BoardInfo : IdentifiedItem, BoardInfoFull : TableDefinition, Column : ExportableField,
        ColumnInfo : AppEventSink, ColumnInfoFull : ContactsContainer, Item : CombinedSource,
        ContactExtendedInfo : Any> {

    /**
     * BOARDS BOARDS_INFOS
     */

    fun getBoardInfo(workspaceId: String): Single<BoardInfoFull>

    fun getBoards(workspaceId: String): Single<List<BoardInfoFull>>

    /**
     * Returns a plain Int synchronously, so it runs on the calling thread instead of on
     * subscription like the other calls.
     */
    fun getWorkspaceBoardId(workspaceId: String): Int

    fun removeBoards(uuids: List<String>): Completable

    fun deleteBoards(uuids: List<String>): Completable

    fun saveBoards(items: List<BoardInfo>): Completable

    /**
     * COLUMNS
     */

    fun swapColumns(columnId1: String, columnId2: String): Completable

    fun updateColumnInfos(items: List<ColumnInfoFull>, workspaceId: String): Completable

    fun sortColumn(columnUuid: String, sortType: SortType): Completable

    fun deleteColumn(columnUuid: String): Completable

    fun getColumns(workspaceId: String): Single<List<Column>>

    fun getColumnsByBoard(boardId: Int): Single<List<Column>>

    fun getColumn(columnUuid: String): Single<Column>

    fun getColumnByName(columnName: String): Single<Column>

    fun deleteColumnInfos(uuids: List<String>): Completable

    /**
     * Takes a workspaceId alongside the list, unlike saveBoards and saveItems, which take the
     * entities alone.
     */
    fun saveColumnInfos(items: List<ColumnInfo>, workspaceId: String): Completable

    fun getColumnInfos(workspaceId: String): Single<List<ColumnInfo>>

    fun getColumnInfoList(workspaceId: String): Single<List<ColumnInfo>>

    /**
     * ITEMS
     */

    fun updateItems(items: List<Item>): Completable

    fun getItems(workspaceId: String): Single<List<Item>>

    fun getContactItems(contactUuid: String): Single<OptionalValue<Item>>

    fun getItemsByContacts(contactsUuids: List<String>): Single<List<Item>>

    fun removeItems(uuids: List<String>): Completable

    fun deleteItems(uuids: List<String>): Completable

    fun saveItems(items: List<Item>): Completable

    /**
     * CONTACTS
     */

    fun getContactInfo(contactUuid: String): Single<ContactExtendedInfo>

    fun getContacts(): Single<List<ContactExtendedInfo>>

    fun deleteContact(contactUuid: String): Completable

    fun deleteContacts(contactsUuids: List<String>): Completable

    fun deleteContactsByUuid(uuids: List<String>): Completable

    /**
     * Workspaces
     */

    fun deleteWorkspaceData(workspaceId: String): Completable

}
