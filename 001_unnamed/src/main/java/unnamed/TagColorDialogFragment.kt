/*
 * A dialog fragment for picking a tag color. newInstance stores the current color and an optional
 * title in the arguments. In onCreateDialog, the injected ColorPickerDialog builds the dialog
 * using the stored title and listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import dagger.android.support.AndroidSupportInjection

class TagColorDialogFragment : DialogFragment() {

    var colorPicker: ColorPickerDialog? = null
    private var onColorSelected: ((String) -> Unit)? = null

    /**
     * Hands the listener to the picker if it is already injected and also keeps it for
     * onCreateDialog, so a listener set before injection still reaches the dialog.
     */
    fun setOnColorSelected(onColorSelected: ((String) -> Unit)?) {
        colorPicker?.setOnApplyListener(onColorSelected)
        this.onColorSelected = onColorSelected
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection has to set colorPicker first; the !! throws if it is still null.
        AndroidSupportInjection.inject(this)
        // Injection must set colorPicker first; the !! throws if it stays null.
        return colorPicker!!.createDialog(
            titleRes = titleRes ?: R.string.select_tag_color,
            onApplyListener = onColorSelected
        )
    }

    fun getSelectedColor(): String? = arguments?.getString(KEY_COLOR)

    /**
     * getInt returns 0 for a missing key, and takeIf turns that into null, so
     * R.string.select_tag_color is used instead.
     */
    val titleRes: Int?
        get() = arguments?.getInt(KEY_TILE)?.takeIf { it > 0 }

    companion object {
        fun newInstance(selectedColor: String?, @StringRes titleRes: Int? = null): TagColorDialogFragment {
            return TagColorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_COLOR, selectedColor)
                    // A null titleRes leaves the key out of the arguments.
                    titleRes?.let { putInt(KEY_TILE, it) }
                }
            }
        }

        private const val KEY_COLOR = "KEY_COLOR"
        private const val KEY_TILE = "KEY_TILE"
    }
}
