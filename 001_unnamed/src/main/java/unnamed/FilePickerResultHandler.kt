package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

abstract class FilePickerResultHandler(
    private val fragment: Fragment,
    private val source: ObservableConsumer<List<MediaItem>>
) : ActivityResultHandler {

    /**
     * requireContext throws if the host fragment is not attached.
     */
    val context: Context
        get() = getHostFragment().requireContext()

    /**
     * Returns true for any OK result with this request code and non-null data, even when no URIs
     * are found. In that case nothing is emitted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK
            && requestCode == this.requestCode
            && data != null
        ) {
            val attachments = IntentUris.extractUris(data)
            if (attachments.isNotEmpty()) {
                val mediaList = attachments.map { uri ->
                    MediaItem(
                        uri,
                        getMediaType()
                    )
                }
                getResultConsumer().accept(mediaList)
            }
            return true
        }
        return false
    }

    abstract fun getHostFragment(): Fragment

    abstract fun getResultConsumer(): ObservableConsumer<List<MediaItem>>
}
