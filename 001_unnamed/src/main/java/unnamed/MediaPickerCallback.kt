/*
 * Receives either the picked media URIs or one taken photo's URI.
 */
package unnamed

import android.net.Uri

interface MediaPickerCallback {
    fun onMediaSelected(uris: List<Uri>)
    fun onPhotoTaken(inputUriPhotoTaken: Uri)
}
