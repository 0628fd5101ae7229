/*
 * Matches contacts against device contacts. It first stores the device contacts in the mapper
 * cache, then hands the cache's has-device-contacts result to ChunkedContactsFunction. That
 * function maps contacts in parallel chunks of 1200.
 */
package unnamed

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ContactsProcessor(
    private val executor: ExecutorProvider,
    val contactItemMapper: ContactsConverterCache,
) {

    /**
     * Must run before mapping, because the chunk mappers read the same cache; the return value
     * becomes the Boolean fed to each batch.
     */
    private fun processDeviceContacts(deviceContacts: List<SimpleDeviceContact>): Boolean {
        contactItemMapper.cache.setDeviceContacts(deviceContacts)
        return contactItemMapper.cache.hasDeviceContacts()
    }

    fun matchDeviceContacts(
        deviceContacts: List<SimpleDeviceContact>,
        contacts: List<Contact>,
        filterOutDoNotShowContacts: Boolean,
    ): Single<List<ContactItem2>> {
        // A new scheduler wraps the provided executor on every call, so that executor bounds chunk
        // parallelism.
        val scheduler: Scheduler = Schedulers.from(executor.executor)
        return Single.fromCallable {
            processDeviceContacts(deviceContacts)
        }.flatMap(
            ChunkedContactsFunction(
                contacts = contacts,
                chunkSize = 1200,
                scheduler = scheduler,
                processor = this,
                deviceContacts = deviceContacts,
                filterOutDoNotShowContacts = filterOutDoNotShowContacts
            )
        ).timeSingle("CONTACTS", "processContactsInParallel")
    }
}
