/*
 * Fetches caller info for a list of contacts and pairs each contact with the entries found for its
 * phone numbers. All distinct, non-blank phones are split into chunks of CHUNK_SIZE, and each
 * chunk is sent to CallerApi as its own request. The per-chunk maps are merged into one map keyed
 * by phone. Each input contact then becomes one CallersInfo, in input order, built from its mapped
 * remote contact and the matching entries.
 */
package ai.sync.calls.globalsync.domain.contact

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.Single
import unnamed.CallerApi
import unnamed.CallersInfo
import unnamed.CallersRequestBody
import unnamed.ContactSnapshotMapper
import unnamed.ExtendedContact
import unnamed.UserSessionStorage
import unnamed.maybeToSingleOrDefault
import unnamed.retryTimes
import unnamed.retryTransient

/**
 * Bakes in the chunked network fetch and merge logic.
 */
class GetCallersInfoUseCase(
    private val userSettings: UserSessionStorage,
    private val callerApi: CallerApi,
    private val contactSyncMapper: ContactSnapshotMapper,
) {

    companion object {
        private const val CHUNK_SIZE = 250

        /**
         * Keeps the first occurrence of each phone in contact order and drops blank strings, so
         * chunks carry no duplicates across contacts.
         */
        fun collectPhones(contacts: List<ExtendedContact>): List<String> {
            return contacts
                .flatMap { extendedContact -> extendedContact.phoneNumbers.map { it.phone } }
                .distinct()
                .filter(String::isNotBlank)
        }

        fun collectPhonesFor(contact: ExtendedContact): List<String> = collectPhones(listOf(contact))

        fun createPhoneEntry(phones: List<String>): CallersRequestBody {
            return CallersRequestBody(phoneNumbers = phones, region = "none")
        }
    }

    object ContactNoteSyncError : Exception()
    object UserNotLoggedInError : Exception()

    /**
     * Deferring means the sync check and phone collection run at each subscription rather than
     * when this method is called.
     */
    fun fetchCallersInfo(contacts: List<ExtendedContact>): Single<List<CallersInfo>> {
        return Single.defer {
            fetchCallersInfoRemote(contacts)
        }
    }

    private fun fetchCallersInfoRemote(
        contacts: List<ExtendedContact>
    ): Single<List<CallersInfo>> {
        // Fails before any network call when sync is off, and logs the UserNotLoggedInError case.
        if (!userSettings.isSyncing) {
            HttpTelemetry.ErrorLogger.log("GetCallersInfoUseCase", "ContactSynchronizer UserNotLoggedInError")
            return Single.error(UserNotLoggedInError)
        }

        // Example: 600 distinct phones become chunks of 250, 250 and 100, so three requests are
        // made; an error from any chunk that outlasts the retry operators fails the whole result.
        return Single.fromCallable { chunked(contacts) }
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle { phones ->
                if (phones.isNotEmpty()) {
                    callerApi.fetchCallers(createPhoneEntry(phones), userSettings.email)
                        .retryTransient()
                        .retryTimes(2)
                } else {
                    // Gives an empty map for a chunk with no phones, which the merge below treats
                    // as no-op.
                    Single.just(emptyMap())
                }
            }
            .reduce { a, b -> a + b }
            .maybeToSingleOrDefault(emptyMap())
            .map { callersInfoMap ->
                contacts.map { uc ->
                    val remoteContact = contactSyncMapper.mapRemoteContact(uc)
                    // The same phone rules as the request are used here, and phones with no entry
                    // in the merged map are left out of callerInfo.
                    val phones = collectPhonesFor(uc)
                    return@map CallersInfo(
                        remoteContact = remoteContact,
                        callerInfo = phones.mapNotNull(callersInfoMap::get),
                        remoteNote = null,
                        extendedContact = uc
                    )
                }
            }
    }

    private fun chunked(
        contacts: List<ExtendedContact>
    ): List<List<String>> {
        return collectPhones(contacts).chunked(CHUNK_SIZE)
    }
}
