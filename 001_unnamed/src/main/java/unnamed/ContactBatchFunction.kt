/*
 * Turns one chunk of contacts into contact items on the given scheduler, then drops hidden items
 * when filterHidden is set. The upstream Boolean, held as processed, is passed as the mapper's
 * filter flag, while filterHidden drives the separate HiddenContactsFilter step.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

class ContactBatchFunction(
    private val scheduler: Scheduler,
    private val processor: ContactsProcessor,
    private val deviceContacts: List<SimpleDeviceContact>,
    private val processed: Boolean,
    private val filterHidden: Boolean,
) : Function<List<Contact>, Observable<List<ContactItem2>>> {

    override fun apply(t: List<Contact>): Observable<List<ContactItem2>> =
        Observable.just(t)
            .subscribeOn(scheduler)
            .map(
                ContactMapFunction(
                    processor = processor,
                    deviceContacts = deviceContacts,
                    filterOutDoNotShowContacts = processed
                )
            )
            .map(HiddenContactsFilter(filterHidden))
}
