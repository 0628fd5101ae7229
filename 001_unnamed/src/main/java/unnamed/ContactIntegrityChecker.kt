/*
 * Builds a Completable that counts the rows from contactDao.getAllSync and logs a debug line when
 * there are any. The query runs only when debug is false, and any error is turned into normal
 * completion.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable

class ContactIntegrityChecker(
    private val contactDao: ContactDao
) {

    fun checkIntegrity(debug: Boolean = true): Completable {
        return Completable.fromAction {
            if (!debug) {
                val brokenAnchorsList = contactDao.getAllSync()

                if (brokenAnchorsList.isNotEmpty()) {
                    ErrorLogger.logDebug("INTEGRITY", "broken anchor count: ${brokenAnchorsList.size}")
                }
            }
        }.onErrorCompletable().onErrorComplete()
    }

    companion object
}
