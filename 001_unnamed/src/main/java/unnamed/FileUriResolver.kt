/*
 * Contract for resolving a file Uri and its uuid to a Uri asynchronously.
 */
package unnamed

import android.net.Uri
import io.reactivex.rxjava3.core.Single

interface FileUriResolver {
    fun resolveUri(uri: Uri, uuid: String): Single<Uri>
}
