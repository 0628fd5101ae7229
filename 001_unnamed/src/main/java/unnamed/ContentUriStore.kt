/*
 * Resolves and deletes content URIs asynchronously, returning RxJava Single and Completable
 * results.
 */
package unnamed

import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContentUriStore {

    fun resolveUri(uri: Uri): Single<Uri>

    fun deleteUri(uri: Uri): Completable
}
