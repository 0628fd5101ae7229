/*
 * Maps raw device contacts to DeviceContact objects in parallel and returns them as one list in a
 * Single. The input is split into chunks of 200, and each chunk is mapped on a fixed thread pool.
 * The pool belongs to the loader instance and is shared by every mapAll call. Because flatMap
 * merges chunks in completion order, the chunks may appear in the result in a different order than
 * in the input.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import unnamed.DeviceContacts.Contact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DeviceContactsLoader(private val mapper: DeviceContactMapper) {

    /**
     * Created lazily, so the pool exists only after the first mapAll call.
     */
    private val executor by lazy { createExecutor() }

    companion object {
        private fun createExecutor(): ExecutorService {
            // With 8 reported processors the pool gets 9 threads.
            val coreCount = Runtime.getRuntime().availableProcessors()

            AppLogger.logInfo("CONTACTS", "contactComputationScheduler: cores = $coreCount")

            return Executors
                .newFixedThreadPool(
                    coreCount + 1
                )
        }
    }

    fun mapAll(contacts: List<Contact>): Single<List<DeviceContact>> {
        val scheduler = Schedulers.from(executor)

        // With 450 contacts this makes chunks of 200, 200 and 50. Each chunk is mapped on its own
        // pool thread, and reduce concatenates the results. For an empty input reduce emits
        // nothing, so defaultIfEmpty turns it into an empty list.
        return Observable.fromIterable(contacts.chunked(200))
            .flatMap(ContactChunkMapper(scheduler, this))
            .reduce(::mergeLists)
            .defaultIfEmpty(emptyList())
    }

    private class ContactChunkMapper(
        private val scheduler: Scheduler,
        private val loader: DeviceContactsLoader
    ) : Function<List<Contact>, ObservableSource<out List<DeviceContact>>> {

        override fun apply(t: List<Contact>): ObservableSource<out List<DeviceContact>> {
            return mapChunk(t)
        }

        private fun mapChunk(list: List<Contact>): ObservableSource<out List<DeviceContact>> {
            // subscribeOn moves the whole just-then-map chain onto a pool thread, which lets
            // chunks run concurrently under flatMap.
            return Observable
                .just(list)
                .subscribeOn(scheduler)
                .map(MapContactsFunction(loader.mapper))
        }

        private class MapContactsFunction(private val contactMapper: DeviceContactMapper) :
            Function<List<Contact>, List<DeviceContact>> {

            override fun apply(t: List<Contact>): List<DeviceContact> {
                return mapContacts(t)
            }

            private fun mapContacts(list: List<Contact>): List<DeviceContact> {
                return contactMapper.mapContacts(list)
            }

        }

    }

}

/**
 * Builds a new list holding the accumulated items first, then the newly arrived chunk.
 */
private fun <T> mergeLists(list: List<T>, list1: List<T>): List<T> {
    return list + list1
}
