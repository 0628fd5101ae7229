/*
 * Splits a contact list into fixed-size chunks and maps each chunk to contact items through
 * ContactBatchFunction. Each batch subscribes on the given scheduler, so chunks can run
 * concurrently. The partial lists are then concatenated into one list. The Boolean passed to apply
 * is forwarded to every batch. Because flatMap merges results as they complete, chunk order in the
 * result is not guaranteed.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ChunkedContactsFunction(
    private val contacts: List<Contact>,
    private val chunkSize: Int,
    private val scheduler: Scheduler,
    private val processor: ContactsProcessor,
    private val deviceContacts: List<SimpleDeviceContact>,
    private val filterOutDoNotShowContacts: Boolean,
) : Function<Boolean, SingleSource<List<ContactItem2>>> {

    /**
     * For example, 2500 contacts with chunkSize 1200 give chunks of 1200, 1200 and 100. With no
     * contacts, reduce emits nothing and the Single yields an empty list.
     */
    override fun apply(t: Boolean): SingleSource<List<ContactItem2>> =
        contacts.chunked(chunkSize)
            .let { chunks -> Observable.fromIterable(chunks) }
            .flatMap(
                ContactBatchFunction(
                    scheduler = scheduler,
                    processor = processor,
                    deviceContacts = deviceContacts,
                    processed = t,
                    filterHidden = filterOutDoNotShowContacts
                )
            )
            .reduce(::concatLists)
            .maybeToSingleOrDefault(emptyList())

    companion object {
        // Used as the reduce accumulator, so every merge allocates a new list holding both inputs.
        fun concatLists(
            l1: List<ContactItem2>,
            l2: List<ContactItem2>
        ): List<ContactItem2> = l1 + l2
    }
}
