/*
 * Shows a dialog that offers camera, drive, storage and gallery as attachment sources, and reports
 * the pick, a dismissal or a cancel to the parent fragment when that parent implements Listener.
 * createInstance writes the drive flag and the optional params bundle into the arguments.
 * onCreateDialog inflates the layout and wires each option to notifySourceChosen. It shows the
 * drive option only when that flag is true and the docs package is enabled on the device. The
 * listener is read from parentFragment on every event, so no reference to it is kept in the
 * dialog.
 */
package unnamed

import ai.sync.calls.App
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

class AttachSourceDialog : DialogFragment() {

    interface Listener {
        fun onSourceSelected(dialog: DialogFragment, source: MediaSource)
        fun onDialogDismissed(dialog: DialogFragment) = Unit
        fun onDialogCancelled(dialog: DialogFragment) = Unit
    }

    companion object {
        /**
         * withDriveOption defaults to true if either the docs or the photos package is enabled. A
         * photos-only device therefore stores true, but isDriveInstalled still hides the option.
         * params is stored under "key-params" only when it is non-null.
         */
        fun createInstance(
            context: Context = App.instance,
            withDriveOption: Boolean = isDocsOrPhotosInstalled(context),
            params: Bundle? = null,
        ): AttachSourceDialog {
            return AttachSourceDialog().apply {
                arguments = bundleOf("key-add-drive" to withDriveOption).apply {
                    params?.let { putParcelable("key-params", it) }
                }
            }
        }

        fun isDocsOrPhotosInstalled(context: Context): Boolean {
            return context.packageManager.hasEnabledApplicationInfo("com.google.android.apps.docs") ||
                    context.packageManager.hasEnabledApplicationInfo("com.google.android.apps.photos")
        }
    }

    /**
     * Cast afresh on each access; it is null when the dialog has no parent fragment or the parent
     * is not a Listener, and then every event is dropped.
     */
    val listener: Listener?
        get() = parentFragment as? Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        val inflater = requireContext().layoutInflater
        val binding = DialogAttachSourceBinding.inflate(inflater)

        binding.cameraOption.setSafeClickListener { notifySourceChosen(MediaSource.CAMERA) }
        binding.driveOption.setSafeClickListener { notifySourceChosen(MediaSource.DRIVE) }
        binding.storageOption.setSafeClickListener { notifySourceChosen(MediaSource.STORAGE) }
        binding.galleryOption.setSafeClickListener { notifySourceChosen(MediaSource.GALLERY) }

        // Both the stored flag and an enabled docs package are required; missing arguments or a
        // missing key count as false.
        binding.driveOption.isVisible = isDriveInstalled(binding.context)

        dialog.cornerRadius(12f)

        dialog.customView(
            view = binding.root,
        )

        return dialog
    }

    fun isDriveInstalled(context: Context): Boolean {
        return (arguments?.getBoolean("key-add-drive", false) ?: false) &&
                context.packageManager.hasEnabledApplicationInfo("com.google.android.apps.docs")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onDialogDismissed(this)
    }

    /**
     * A cancel from back press or an outside tap is normally followed by onDismiss, so a listener
     * can receive both onDialogCancelled and onDialogDismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        listener?.onDialogCancelled(this)
    }

    fun notifySourceChosen(source: MediaSource) {
        listener?.onSourceSelected(this, source)
    }
}
