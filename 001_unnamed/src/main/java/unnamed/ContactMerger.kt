/*
 * Fills in missing local contacts for caller entries. Entries that already have an extendedContact
 * are kept; the phones of the rest are gathered and queried from contactDao in chunks, and each
 * such entry gets the first queried contact whose phones cover its own. ContactInfoMerger overlays
 * the device job title and company onto a looked-up contact.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal object ContactInfoMerger :
    BiFunction<Maybe<Contact>, CardFlags, Maybe<Contact>> {
    override fun apply(
        phoneNumberContact: Maybe<Contact>,
        localContactInfo: CardFlags,
    ): Maybe<Contact> {
        // No contact stays no contact; for a found contact, non-null job title and company from
        // the device win, and null ones keep the contact's own values.
        return when (phoneNumberContact) {
            is NoneValue -> phoneNumberContact
            is Some -> {
                val contact = phoneNumberContact.value
                with(localContactInfo) {
                    contact.copy(
                        jobTitle = jobTitle ?: contact.jobTitle,
                        company = companyName ?: contact.company
                    )
                }.wrapNullable()
            }
        }
    }

}

/**
 * Resolves the local contacts of caller entries by their phones.
 */
class ContactMerger(val contactDao: ContactDao) {
    private fun mergeIfNeeded(callerContacts: List<CallersInfo>): Single<List<CallersInfo>> {
        // Skips the query when every entry already has a contact, and also for an empty list,
        // since all is true then.
        return if (callerContacts.all { it.extendedContact != null }) {
            Single.just(callerContacts)
        } else {
            Single.fromCallable { collectPhoneNumbers(callerContacts) }
                .flatMap(PhoneLookupMapper(this))
                .map(LocalContactMerger(callerContacts, this))
                .doOnSuccess(SyncSizeLogger)
        }
    }

    /**
     * Example: caller phones [a] match contact phones [a, b], but [a, b] do not match [a]. The set
     * comparison ignores duplicates and order. An empty caller list matches any contact, because
     * containsAll of an empty set is true.
     */
    fun List<String>.phonesMatch(localPhones: List<String>): Boolean {
        if (this == localPhones) return true
        val uiPhones = this.toHashSet()
        val contactPhones = localPhones.toHashSet()
        return contactPhones == uiPhones || contactPhones.containsAll(uiPhones)
    }

    private fun List<ExtendedContact>.findMatchingContact(callerContact: CallersInfo): ExtendedContact? {
        // find returns the first match in query order, or null when none matches, which leaves the
        // entry without a contact.
        return find { contact ->
            val interestingPhoneNumbers = contact.phoneData.map { it.phone }
            callerContact.callers.map { it.phone.emptyToNull() }.filterNotNull().toList().phonesMatch(interestingPhoneNumbers)
        }
    }

    /**
     * With no phones there are no chunks, so reduce emits nothing and the empty-list default is
     * returned.
     */
    private fun queryLocalContacts(phoneNumbers: List<String>): Single<List<ExtendedContact>> {
        // the phone numbers are queried in chunks and the results are concatenated
        return Observable.fromIterable(phoneNumbers.chunked(989))
            .concatMapSingle { phoneNumbersChunk ->
                contactDao.getContactsByPhones(phoneNumbersChunk)
            }.reduce { prev,
                   result ->
                prev + result
            }.maybeToSingleOrDefault(emptyList())
    }

    /**
     * Only entries still missing a contact contribute phones, and phones that emptyToNull maps to
     * null are dropped.
     */
    private fun collectPhoneNumbers(callerContacts: List<CallersInfo>): List<String> {
        return callerContacts.filter {
            it.extendedContact == null
        }.map { callerContact ->
            callerContact.callers.map { it.phone.emptyToNull() }.filterNotNull().toList()
        }.flatten().toList()
    }

    private class PhoneLookupMapper(private val merger: ContactMerger) : Function<List<String>, SingleSource<out List<ExtendedContact>>> {
        override fun apply(t: List<String>): SingleSource<out List<ExtendedContact>> {
            return merger.queryLocalContacts(t)
        }
    }

    private class LocalContactMerger(
        private val callerContacts: List<CallersInfo>,
        private val merger: ContactMerger
    ) : Function<List<ExtendedContact>, List<CallersInfo>> {
        override fun apply(t: List<ExtendedContact>): List<CallersInfo> {
            // The timing covers only the matching loop and is written to the verbose log.
            val start = nowMillis()
            val result =
                callerContacts.map {
                    if (it.extendedContact == null) {
                        it.copy(
                            extendedContact = with(merger) {
                                t.findMatchingContact(it)
                            }
                        )
                    } else {
                        it
                    }
                }
            AppLogger.logVerbose("SyncLocalCallsUseCase", "mergeWithExistingLocalContact :: size = ${t.size} :: map time = ${elapsedSince(start)}")
            return result
        }
    }

    private object SyncSizeLogger : Consumer<List<CallersInfo>> {
        override fun accept(t: List<CallersInfo>) {
            AppLogger.logVerbose("SyncLocalCallsUseCase", "Device : size = ${t.size}")
        }
    }

    fun mergeWithLocalContacts(callerContacts: List<CallersInfo>): Single<List<CallersInfo>> {
        // defer delays the all-contacts check and the query setup until subscription, so each
        // subscription repeats them.
        return Single.defer(
            {
                mergeIfNeeded(callerContacts)
            }
        )
    }
}
