/*
 * Reports two contact counts from the DAO to the analytics logger.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactTracker(
    private val contactDAO: ContactDao,
    private val dataDogTracker: AnalyticsLogger4
) {

    fun trackAsync(): Completable {
        // fromAction defers the DAO queries until subscription, so they run on whatever scheduler
        // the subscriber chooses.
        return Completable.fromAction {
            trackContacts(this)
        }
    }

    companion object {
        private fun trackContacts(tracker: ContactTracker) {
            tracker.dataDogTracker.trackContactCount(
                tracker.contactDAO.count()
            )

            tracker.dataDogTracker.trackCount(
                tracker.contactDAO.countContacts()
            )
        }
    }
}
