/*
 * Opens the system chooser over an ACTION_GET_CONTENT intent with the MIME type set to match
 * everything. Multiple selection is allowed, and the request is tagged with request code 7 so the
 * base handler can match the returned result. STORAGE is the permission type it reports.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import android.content.Intent
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * Lets the user pick one or more files of any type through the system chooser.
 */
internal class FileSelectionRequest(
    override val fragment: Fragment,
    override val source: Relay<List<MediaItem2>>
) : FilePickerResultHandler(fragment, source) {

    override val requestCode: Int = 7

    override fun launchFilePicker() {
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
        getContentIntent.type = "*/*"
        getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        val intentWithTitle =
            Intent.createChooser(getContentIntent, context.getString(R.string.choose_file))

        // Starting the activity from the fragment sends the result back to that fragment together
        // with requestCode.
        fragment.startActivityForResult(intentWithTitle, requestCode)
    }

    override val permissionType: MediaSource2
        get() = MediaSource2.STORAGE
}
