/*
 * Declares the store of call records and the contacts tied to them. observeCalls and
 * observeContactsByTag return Observables that can keep emitting lists. Reads return a Single with
 * one result. Writes and deletes return a Completable that carries only success or error. Several
 * queries take a workspaceId parameter alongside their filters.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CallRepository2 {
    /**
     * The suggestion search calls this with a start time 30 days back, an amount of 12 and
     * filterOutDoNotShowContacts set to true.
     */
    fun observeCalls(
        startDate: Long,
        amount: Int,
        filterOutDoNotShowContacts: Boolean,
    ): Observable<List<LocalCall>>

    fun observeContactsByTag(tagUuid: String): Observable<List<ContactLastCallInfo>>
    fun getCallsByFilter(query: CallRepoQueryParams, workspaceId: String): Single<List<LocalCall>>
    fun getCallsBySearch(query: AggregatedCallRepoQueryParams, workspaceId: String): Single<List<LocalCall>>
    /**
     * Only startTime, length and workspaceId are required. Every other filter defaults to null, so
     * callers name just the ones they set.
     */
    fun getPreviousCalls(
        startTime: Long
        , maxTime: Long? = null
        , length: Int
        , callType: CallType? = null
        , simSubIds: List<Int>? = null
        , simPhones: List<String>? = null
        , allSimSubIds: List<Int>? = null
        , allSimPhones: List<String>? = null
        , notShow: Boolean? = null
        , workspaceId: String
    ): Single<List<LocalCall>>

    /**
     * Takes the same parameters and defaults as getPreviousCalls.
     */
    fun getPastCalls(
        startTime: Long
        , maxTime: Long? = null
        , length: Int
        , callType: CallType? = null
        , simSubIds: List<Int>? = null
        , simPhones: List<String>? = null
        , allSimSubIds: List<Int>? = null
        , allSimPhones: List<String>? = null
        , notShow: Boolean? = null
        , workspaceId: String
    ): Single<List<LocalCall>>

    fun insertCalls(calls: List<CallInfo>): Completable
    fun insertCall(call: CallInfo): Completable
    /**
     * Unlike insertCalls, this returns no Rx type, so a caller gets no completion or error signal
     * to wait on.
     */
    fun saveCallsFromServer(callsDto: List<CallInfoDTO>)
    fun getCallStats(
        startDate: Long,
        endDate: Long,
        phones: List<String>,
    ): Single<List<CallInfoId>>

    /**
     * A one-shot read that takes a count argument beside amount, where observeCalls takes only
     * amount.
     */
    fun getCallsPage(
        startDate: Long
        , amount: Int
        , count: Int
        , filterOutDoNotShowContacts: Boolean
    ): Single<List<LocalCall>>

    fun count(): Single<Int>

    fun getAllContacts(): Single<List<ContactLastCallInfo>>

    fun getCallCountByPhone(phone: String): Single<Int>

    fun getLastCallByPhone(phone: String): Single<CallInfo>

    fun getCallCountForContact(contactUuid: String): Single<Int>

    fun getRecentCallsForContact(
        limit: Int,
        contactUuid: String,
    ): Single<List<LocalCall>>

    fun getUnsyncedCalls(): Single<List<CallInfo>>

    fun updateCalls(items: List<CallInfo>): Completable

    fun deleteCall(call: CallInfo): Completable

    fun getCallByPhoneNumber(phoneNumber: String): Single<LocalCall>

    fun getCountByPhones(phones: List<String>): Single<Int>

    fun getLatestCall(): Single<CallInfo>

    fun getEarliestCall(): Single<CallInfo>

    fun getCallByUuid(uuid: String): Single<CallInfo>

    fun updateCallDuration(callUuid: String, duration: Int): Completable

    fun findSourceContactsByUuids(contactUuids: List<String>): Single<List<ContactLastCallInfo>>
    fun getContactWithLastCallLog(contactUuid: String): Single<Maybe2<ContactLastCallInfo>>
    fun getCallsByContactUuid(contactUuids: List<String>): Single<List<LocalCall>>
    fun deleteContactByUuid(contactUuid: String): Completable

    fun deleteLocalCalls(localCallsUuids: List<String>): Completable

    fun removeLocalCalls(uuids: List<String>): Completable

    fun markLocalCallsSynced(callUuids: List<String>): Completable

    fun deleteCallsByContactUuids(contactUuids: List<String>): Completable

    fun deleteCallsByContactUuid(contactUuid: String): Completable

    fun getLocalCallByUuid(uuid: String): Single<LocalCall>

    fun getContactsWithCalls(): Single<List<ContactLastCallInfo>>
}
