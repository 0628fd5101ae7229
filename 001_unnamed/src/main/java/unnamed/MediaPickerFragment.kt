/*
 * Fragment that owns a picker delegate and forwards lifecycle events to it. It registers a
 * multi-select photo picker launcher when the fragment is constructed. onCreate builds the
 * PickerDelegate from the fragment, a permissions helper and that launcher. Restored and saved
 * state, legacy activity results and view destruction are then all routed to the delegate. Callers
 * receive picks through the delegate's single-item and list observables, and must not call them
 * before onCreate.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

class MediaPickerFragment : Fragment() {
    // Registers a photo picker activity launcher in multi-select mode.
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) {
        onMediaPicked(it)
    }

    private lateinit var pickersDelegate: PickerDelegate

    private val pickers get() = pickersDelegate

    private fun onMediaPicked(uris: List<Uri>) {
        // A pick that arrives before onCreate has built the delegate is dropped instead of hitting
        // the uninitialized lateinit.
        if (::pickersDelegate.isInitialized) {
            pickers.pickUris(uris)
        }
    }

    /**
     * hide() hands callers a plain Observable, so they cannot reach or cast to the delegate's
     * underlying source.
     */
    fun observeSelected(): Observable<MediaItem2> = pickers.singleResults.hide()

    fun observeSelectedList(): Observable<List<MediaItem2>> = pickers.multiResults.hide()

    fun <T : ActivityResultHandler> registerPicker(pickerClass: Class<T>) {
        pickers.finishPicker(pickerClass)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pickers.onRestoreInstanceState(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results the delegate reports as consumed stop here; any others go to the default
        // handling.
        if (pickers.onActivityResult(requestCode, resultCode, data)) return

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickersDelegate = PickerDelegate(this, RxPermissions(this), pickMediaLauncher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions held by the delegate are released together with the view.
        pickers.clearDisposables()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pickers.onSaveInstanceState(outState)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MediaPickerFragment = MediaPickerFragment()
    }
}
