/*
 * Gathers five media and file pickers behind one activity result handler and sends what they pick
 * to two relays. Photo and video capture push single MediaItems to singleResults, while file
 * import, gallery and file selection push lists to multiResults. onActivityResult offers each
 * result to the pickers in list order and stops at the first one that accepts it. Saved state goes
 * to every picker, and the capture pickers share one CompositeDisposable that clearDisposables
 * empties.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.Fragment
import ai.sync.calls.logging.AppLogger
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PickerDelegate(
    private val fragment: Fragment,
    private val rxPermissions: RxPermissions,
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>
): ActivityResultHandler2 {



    /**
     * Emits one item per capture; PublishRelay only delivers to subscribers present at emission
     * time.
     */
    private val singleResultRelay: PublishRelay<MediaItem> = PublishRelay.create()
    val singleResults: PublishRelay<MediaItem> get() = singleResultRelay
    private val multiResultRelay: PublishRelay<List<MediaItem>> = PublishRelay.create()
    val multiResults: PublishRelay<List<MediaItem>> get() = multiResultRelay

    private val disposables = CompositeDisposable()
    /**
     * Kept as a field so pickUris can reach it directly; the same instance is also placed in the
     * pickers list.
     */
    private val galleryPicker = GalleryPickerDelegate(galleryLauncher, multiResultRelay)

    /**
     * Built on first access, after all fields above exist, so the pickers get the relays and
     * disposables already set up.
     */
    val pickers by lazyNone { createPickers(this) }

    companion object {

        private fun createPickers(os: PickerDelegate): List<ActivityResultHandler> {
            return listOf(
                TakePhotoAction(os.fragment, os.rxPermissions, os.disposables, os.singleResultRelay),
                VideoCaptureLauncher(os.fragment, os.rxPermissions, os.disposables, os.singleResultRelay),
                FileImportAction(os.fragment, os.multiResultRelay),
                os.galleryPicker,
                FileSelectionRequest(os.fragment, os.multiResultRelay)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The first picker that accepts the result handles it
        val handled = pickers.firstOrNull { picker ->
            picker.onActivityResult(requestCode, resultCode, data)
        }
        if (handled != null) {
            AppLogger.logInfo("PickersDelegate", "onActivityResult: handled by ${handled::class.java.simpleName}")
            return true
        }
        return false
    }

    fun pickUris(uris: List<Uri>) {
        // URIs picked outside the launcher flow go to the gallery picker, which was built with the
        // multi-result relay.
        galleryPicker.onUrisPicked(uris)
    }

    @Deprecated("Deprecated in Java")
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Restored state is passed to each picker's onCreate, not to a restore method.
        pickers.forEach {
            it.onCreate(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        pickers.forEach {
            it.onSaveInstanceState(outState)
        }
    }

    fun clearDisposables() {
        // clear() disposes the capture pickers' subscriptions but leaves the container usable for
        // later ones.
        disposables.clear()
    }

    fun <T: ActivityResultHandler> finishPicker(clazz: Class<T>) {
        // Launches the first picker of the given class; if none matches, first throws
        // NoSuchElementException.
        pickers.first { clazz.isInstance(it) }.launch()
    }

}
