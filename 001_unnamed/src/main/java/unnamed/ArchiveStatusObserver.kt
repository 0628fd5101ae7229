package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * Tells observers each time contacts' archived states change.
 */
interface ArchiveStatusObserver {
    fun observeStates(): Observable<List<ArchivedState>>
}
