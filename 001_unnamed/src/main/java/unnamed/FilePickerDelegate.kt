package unnamed

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A screen's file picking: shows the source dialog, runs the picker through FilePickerController
 * and hands the picked files to the uploader for the contact the pick was asked for. The contact
 * survives recreation through the saved state.
 */
class FilePickerDelegate(
    private val fragment: Fragment,
    private val uploader: FileUploader2,
) {
    private val controller = FilePickerController(fragment)
    private var selection: Disposable? = null
    private var contactUuid: String? = null

    fun onViewCreated(savedInstanceState: Bundle?) {
        controller.init(savedInstanceState)
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        // A restored picker may still deliver the files picked before recreation.
        if (savedInstanceState != null) {
            contactUuid = savedInstanceState.getString(KEY_CONTACT)
            observeSelection()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_CONTACT, contactUuid)
    }

    fun saveState(state: Bundle) = onSaveInstanceState(state)

    fun onDestroyView() {
        selection?.dispose()
        selection = null
    }

    /** Asks where the file for this contact comes from. */
    fun pickFile(contactUuid: String) {
        this.contactUuid = contactUuid
        showSourceDialog()
    }

    /** The view model asked for a file (for the contact picked last). */
    fun onAddFile(unit: Unit) {
        showSourceDialog()
    }

    fun onSourceSelected(dialog: DialogFragment, source: MediaSource) {
        dialog.dismiss()
        observeSelection()
        controller.launchPicker(source)
    }

    // The picker fragment exists only once the screen is created, so results are observed from here on.
    private fun observeSelection() {
        if (selection != null) return
        selection = controller.observeSelectionList().subscribe { files ->
            contactUuid?.let { uploader.uploadFiles(files, it) }
        }
    }

    private fun showSourceDialog() {
        AttachSourceDialog.createInstance(fragment.requireContext())
            .show(fragment.childFragmentManager, "attach-source")
    }

    private companion object {
        const val KEY_CONTACT = "file-picker-contact"
    }
}
