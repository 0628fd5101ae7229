package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Room DAO of the `call` table: exactly the members CallInfoDaoImpl (the generated implementation,
 * which holds the queries) overrides.
 */
interface CallInfoDao {
    fun loadCallPage(offset: Int, limit: Int): Single<List<ExtendedCallDTO>>
    fun loadPopularCalls(startDate: Int, amount: Int, popularCount: Int, notShow: Boolean, workspaceId: String): Single<List<ExtendedCallDTO>>
    fun queryRaw(query: SupportSQLiteQuery): Single<List<ExtendedAggregatedCallDTO>>
    fun updateCallAttributes(phoneNumber: String, endDate: Int, notShow: Boolean, isSynced: Boolean, updatedAt: Long): Int
    fun observePopularCalls(startDate: Int, amount: Int, popularCount: Int, workspaceId: String): Observable<List<ExtendedCallDTO>>
    fun observeLastCallsByContacts(contactUuids: List<String>): Single<List<ContactLastCallDateDTO>>
    fun observeTagContacts(tagUuid: String): Observable<List<ContactLastCallDateDTO>>
    fun insertCall(calls: CallInfoDTO): Single<Long>
    fun getFilteredPopularCalls(startDate: Int, amount: Int, popularCount: Int, notShow: Boolean, workspaceId: String): Observable<List<ExtendedCallDTO>>
    fun observeCallsByContact(contactUuid: String): Single<List<ExtendedCallDTO>>
    fun observeRawQuery(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>>
    fun insertCalls(calls: List<CallInfoDTO>): Single<List<Long>>
    fun markCallsSynced(uuids: List<String>): Completable
    fun countCallsByContact(contactUuid: String): Single<Int>
    fun count(): Single<Int>
    fun getSecondLastCallByPhone(phoneNumber: String): Single<LocalCallDTO>
    fun deleteAll()
    fun getLastCallByPhone(phoneNumber: String): Single<CallInfoDTO>
    fun countCallsByPhone(phone: String): Single<Int>
    fun getCallByUuid(uuid: String): Single<CallInfoDTO>
    fun getCallDetailsByUuid(uuid: String): Single<ExtendedCallDTO>
    fun getUnsyncedCalls(limit: Int): Single<List<CallInfoDTO>>
    fun countCallsByPhones(phones: List<String>): Int
    fun getLatestCall(): Single<CallInfoDTO>
    fun getEarliestCall(): Single<CallInfoDTO>
    fun getCallsForContacts(contactUuids: List<String>): Single<List<ExtendedCallDTO>>
    fun getPopularCalls(startDate: Int, amount: Int, popularCount: Int, workspaceId: String): Single<List<ExtendedCallDTO>>
    fun updateCallsStatus(uuids: List<String>, notShow: Boolean, isSynced: Boolean, updatedAt: Long): Int
    fun saveCall(call: CallInfoDTO)
    fun saveCalls(calls: List<CallInfoDTO>)
    fun markCallsDeleted(uuids: List<String>): Int
    fun getCallsForContact(limit: Int, contactUuid: String): Single<List<ExtendedCallDTO>>
    fun getTagBoardContacts(): Single<List<ContactLastCallDateDTO>>
    fun getRawCalls(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>>
    fun getBoardContacts(): Single<List<ContactLastCallDateDTO>>
    fun getRawCallsWithUpdates(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>>
    fun getCallStats(startDate: Long, endDate: Long, phones: List<String>): Single<List<CallIdDTO>>
}
