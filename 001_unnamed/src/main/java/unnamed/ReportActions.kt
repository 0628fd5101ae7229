/*
 * Declares reactive cache clearing and error and url reporting operations.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface ReportActions {

    fun clearCache(): Completable

    fun reportError(reason: String): Completable

    fun reportUrl(url: String): Completable

}
