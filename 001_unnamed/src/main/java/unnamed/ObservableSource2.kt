/*
 * Exposes a stream of upload progress updates for subscribers.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface ObservableSource2 {
    fun observeUpdates(): Observable<UploadProgress>
}
