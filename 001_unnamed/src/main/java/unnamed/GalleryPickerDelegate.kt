/*
 * Bridges the system photo picker to a relay of media items. launch opens the picker for images
 * and videos. The result does not come through onActivityResult, which claims nothing. It comes
 * through onUrisPicked, which the launcher's owner must call, and each picked URI is emitted
 * tagged as a gallery item.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class GalleryPickerDelegate(
    private val launcher: ActivityResultLauncher<PickVisualMediaRequest>,
    private val source: Relay<List<MediaItem2>>
) : ActivityResultHandler {
    private val REQUEST_LIMIT = 6

    val mediaSource = MediaSource2.GALLERY

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun launch() {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }


    fun onUrisPicked(uris: List<Uri>) {
        // An empty list emits nothing to the relay.
        if (uris.isNotEmpty()) {
            val mediaGalleryItems: List<MediaItem2> = uris.map { uri ->
                MediaItem2(uri, mediaSource)
            }
            source.accept(mediaGalleryItems)
        }
    }
}
