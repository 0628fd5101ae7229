/*
 * Turns a file picker's activity result into a list of MediaItem values pushed to the source
 * relay. Each picked URI, taken from the Intent by extractUris, is tagged with permissionType;
 * subclasses supply the request code, that tag and how the picker is launched.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

abstract class FilePickerResultHandler(
    open val fragment: Fragment,
    open val source: Relay<List<MediaItem>>
) : ActivityResultHandler {

    abstract val requestCode: Int

    /** The source the picked files are reported under. */
    abstract val permissionType: MediaSource2

    abstract fun launchFilePicker()

    override fun launch() = launchFilePicker()

    val context: Context
        get() = fragment.requireContext()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK
            && requestCode == this.requestCode
            && data != null
        ) {
            val attachments = extractUris(data)
            if (attachments.isNotEmpty()) {
                val mediaList = attachments.map { uri ->
                    MediaItem(
                        uri,
                        permissionType
                    )
                }
                source.accept(mediaList)
            }
            // Claims any OK result with this request code and an Intent, even when no URIs came
            // back and nothing was emitted; other codes, a non-OK result or a null Intent return
            // false.
            return true
        }
        return false
    }
}
