/*
 * Hosts a MediaPickerFragment as a child of the given fragment and exposes its selection streams
 * and launch calls. init must run before any other member, because every other member reads the
 * lateinit picker reference that init sets.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

class FilePickerController(private val fragment: Fragment) {

    private lateinit var pickerFragment: MediaPickerFragment

    fun observeSelection(): Observable<MediaItem> =
        pickerFragment.observeSelected()

    fun observeSelectionList(): Observable<List<MediaItem>> =
        pickerFragment.observeSelectedList()

    fun init(savedInstanceState: Bundle?) {
        val fragmentManager = fragment.childFragmentManager
        // The picker fragment is restored by the fragment manager after a configuration change
        pickerFragment = if (savedInstanceState == null) {
            MediaPickerFragment.newInstance().also {
                fragmentManager.beginTransaction()
                    .add(it, "TAG_FILE_PICKER")
                    .commit()
            }
        } else {
            // Both paths use the same tag. If no fragment with that tag was restored, the cast to
            // the non-null type throws.
            fragmentManager.findFragmentByTag("TAG_FILE_PICKER") as MediaPickerFragment
        }
    }

    fun launchPicker(source: MediaSource) {
        when (source) {
            // Each source is mapped to a class that is passed to registerPicker.
            MediaSource.CAMERA -> pickerFragment.registerPicker(TakePhotoAction::class.java)
            MediaSource.GALLERY -> pickerFragment.registerPicker(GalleryPickerDelegate::class.java)
            MediaSource.STORAGE -> pickerFragment.registerPicker(FileSelectionRequest::class.java)
            MediaSource.DRIVE -> pickerFragment.registerPicker(FileImportAction::class.java)
        }
    }

}
