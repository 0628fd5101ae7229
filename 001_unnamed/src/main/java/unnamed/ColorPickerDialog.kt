/*
 * Builds a color-selection dialog whose swatches come from a ColorSelector's observed color list.
 * The class acts as its own LifecycleOwner using the lifecycle passed in, so the color observer
 * lives as long as that lifecycle. Tapping a swatch only writes the chosen color into the view
 * model. Apply reads it back and hands it to a listener, and Cancel just dismisses.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

class ColorPickerDialog(
        private val context: Context,
        private val lifecycleParam: Lifecycle,
        private val viewModel: ColorSelector) :
        LifecycleOwner {

    /**
     * Observers registered with this owner follow the caller's lifecycle, not the dialog's.
     */
    override val lifecycle: Lifecycle = lifecycleParam

    private var onApplyListener: ((String) -> Unit)? = null

    fun setOnApplyListener(onApplyListener: ((String) -> Unit)?) {
        this.onApplyListener = onApplyListener
    }

    fun createDialog(
            applicationOverlay: Boolean = false,
            @StringRes titleRes: Int = R.string.select_tag_color,
            onApplyListener: ((String) -> Unit)? = null
    ): Dialog {
        val binding = DialogSelectColorBinding.inflate(
                LayoutInflater.from(context)
        )

        val colorsLayout = binding.colorsLayout
        val applyButton = binding.applyButton
        val cancelButton = binding.cancelButton

        // Each emission of the color list rebuilds every swatch from scratch.
        viewModel.colors.observe(this) { colorList ->
            renderColors(colorsLayout, colorList)
        }

        val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(titleRes)
                .setView(binding.root)
                .create()

        cancelButton.setSafeClickListener { dialog.dismiss() }

        applyButton.setSafeClickListener {
            // The listener given to createDialog wins and the one from setOnApplyListener is the
            // fallback; with neither, Apply only dismisses.
            val listener = onApplyListener ?: this.onApplyListener
            listener?.invoke(viewModel.selectedColor)
            dialog.dismiss()
        }

        return dialog.applyOverlayWindow(applicationOverlay)
    }

    private fun renderColors(colorsLayout: ViewGroup, colorList: List<ColorItem>) {
        // Old swatches are removed first so repeated emissions don't stack duplicate views.
        colorsLayout.removeAllViews()
        for (color in colorList) {
            val colorItemBinding = ItemColorBinding.inflate(LayoutInflater.from(context))
            val colorItem = colorItemBinding.colorView
            val selectedIcon = colorItemBinding.selectedIcon
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one not in "#RRGGBB" form.
            colorItem.background = createSwatchDrawable(context, Color.parseColor(color.color))
            selectedIcon.setVisible(color.isSelected)
            colorItem.setSafeClickListener {
                viewModel.selectedColor = color.color
            }
            colorsLayout.addView(colorItemBinding.root)
        }
    }

    private fun createSwatchDrawable(context: Context, backgroundColor: Int): Drawable {
        val d = GradientDrawable()
        val density = DensityUtils

        // In the light theme each swatch gets a 3dp light-gray ring; in the dark theme the width
        // is zero, so no ring is drawn.
        val strokeWidth = if (!context.isDarkMode()) density.dpToPx(3f, context).toInt() else 0

        d.setShape(GradientDrawable.OVAL)
        d.setColor(backgroundColor)
        d.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.very_light_gray))

        return d
    }
}
