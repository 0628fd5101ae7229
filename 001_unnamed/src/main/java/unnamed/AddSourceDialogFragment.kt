/*
 * Shows a material dialog in which the user picks where an attachment comes from (camera, drive or
 * storage) and can optionally choose to remove it. newInstance stores the option flags as Bundle
 * booleans, and onCreateDialog reads them back when it builds the view. Each user choice and each
 * cancel or dismiss is forwarded only when the parent fragment implements Listener; with any other
 * parent these calls do nothing. A cancel reaches both onCancel and onDismiss, so a listener gets
 * onCancelled followed by onDismissed.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

class AddSourceDialogFragment : DialogFragment() {

    interface Listener {
        fun onSourceSelected(dialog: DialogFragment, source: AttachmentSource)

        fun onCancelled(dialog: DialogFragment)

        /**
         * Removing only closes the dialog by default; an override that replaces this must dismiss
         * the dialog itself if it should close.
         */
        fun onRemoveSelected(dialog: DialogFragment) {
            dialog.dismiss()
        }

        fun onDismissed(dialog: DialogFragment)
    }

    companion object {
        fun newInstance(withRemoveOption: Boolean = false, withDriveOption: Boolean = false): AddSourceDialogFragment {
            return AddSourceDialogFragment().apply {
                // These keys must match the ones read back in isDriveAvailable and
                // shouldShowRemove; a missing key reads as false.
                arguments = Bundle().also { args ->
                    args.putBoolean("key-add-remove", withRemoveOption)
                    args.putBoolean("key-add-drive", withDriveOption)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog(requireActivity()).apply {
            val binding = DialogAddSourceBinding.inflate(LayoutInflater.from(requireContext()))
            binding.camera.setSafeClickListener { notifySource(AttachmentSource.CAMERA) }
            binding.drive.setSafeClickListener { notifySource(AttachmentSource.DRIVE) }
            binding.storage.setSafeClickListener { notifySource(AttachmentSource.STORAGE) }
            // Drive appears only when the caller asked for it and the installed-package check also
            // passes.
            binding.drive.isVisible = isDriveAvailable(binding.context)
            binding.remove.isVisible = shouldShowRemove()
            binding.remove.setSafeClickListener {notifyRemove()}

            cornerRadius(0f)
            customView(null, binding.root)
        }
    }

    private fun isDriveAvailable(context: Context): Boolean {
        // Because of the short-circuit, the package manager is queried only when the drive flag
        // was passed as true.
        return arguments?.getBoolean("key-add-drive", false) == true && with(context.packageManager) {
            hasEnabledApplicationInfo("com.google.android.apps.docs")
        }
    }

    /**
     * Null arguments count as false, so the remove option stays hidden.
     */
    fun shouldShowRemove(): Boolean = arguments?.getBoolean("key-add-remove", false) ?: false
    fun notifyRemove() {
        (parentFragment as? Listener)?.onRemoveSelected(this)
    }

    fun notifySource(source: AttachmentSource) {
        (parentFragment as? Listener)?.onSourceSelected(this, source)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? Listener)?.onCancelled(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? Listener)?.onDismissed(this)
    }
}
