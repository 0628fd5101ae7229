/*
 * Lets the user pick any file through the system chooser and publishes the chosen Uri on the uris
 * stream. openFilePicker starts the chooser, and onActivityResult pushes the returned Uri into a
 * BehaviorSubject, so a subscriber that arrives later still receives the latest pick. selectedUri
 * is written to and read from the saved state bundle across recreation.
 */
package ai.sync.calls.import_csv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class FilePickFragment : Fragment() {

    companion object {

        /**
         * Ties the chooser result to this picker; a result with any other request code produces no
         * Uri.
         */
        private val REQUEST_OPEN_FILE_PICKER = 21331
        private const val EXTRA_TEMP_MEDIA_URI = "extra_temp_media_uri"

        fun create(): FilePickFragment {
            return FilePickFragment()
        }
    }

    private var selectedUri: Uri? = null

    /**
     * Replays only the most recent Uri to each new subscriber; nothing is emitted before the first
     * successful pick.
     */
    private val uriSubject: BehaviorSubject<Uri> = BehaviorSubject.create()
    val uris: Observable<Uri> = uriSubject


    fun openFilePicker() {
        val fileType = "*/*"
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = fileType }
        val chooserIntent = Intent.createChooser(intent, getString(R.string.choose_file))
        startActivityForResult(chooserIntent, REQUEST_OPEN_FILE_PICKER)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectedUri = savedInstanceState?.getParcelable(EXTRA_TEMP_MEDIA_URI)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled chooser or a result without an intent emits nothing.
        if (resultCode == Activity.RESULT_OK) {
            val uri =  if (requestCode == REQUEST_OPEN_FILE_PICKER && intent != null) {
                intent.data
            } else {
                null
            }

            if (uri != null) uriSubject.onNext(uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_TEMP_MEDIA_URI, selectedUri)
    }
}
