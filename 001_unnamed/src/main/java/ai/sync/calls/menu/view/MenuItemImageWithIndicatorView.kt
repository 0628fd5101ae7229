/*
 * Custom frame layout that inflates an image-with-marker binding into itself and configures it
 * from XML attributes during construction. The init block reads the styled attributes and passes
 * them to applyAttributes, which sets the image, an optional fixed size and the marker visibility.
 * setIndicatorVisible can toggle the marker again at runtime.
 */
package ai.sync.calls.menu.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.tormetia.leader.R
import unnamed.ImageWithIndicatorMenuItemBinding
import unnamed.ResourceAttrIds
import unnamed.inflater

class MenuItemImageWithIndicatorView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ImageWithIndicatorMenuItemBinding =
        ImageWithIndicatorMenuItemBinding.inflate(context.inflater, this)

    init {
        val array = context.obtainStyledAttributes(attrs, ResourceAttrIds.MenuItemImageWithIndicatorView)
        try {
            applyAttributes(array)
        } finally {
            // Recycled in finally so the TypedArray is released even if applying an attribute
            // throws.
            array.recycle()
        }
    }

    // Indices: 0 = height, 1 = width, 2 = marker visibility, 3 = image
    fun applyAttributes(a: TypedArray) {
        a.getDrawable(3)
            ?.let { binding.imageView.setImageDrawable(it) }

        var width = a.getDimensionPixelSize(1, -1)
        var height = a.getDimensionPixelSize(0, -1)
        // The -1 default marks a missing dimension, so the size is applied only when both are
        // given; width 24px with no height leaves the layout params unchanged.
        if (width >= 0 && height >= 0) {
            binding.imageView.layoutParams = binding.imageView.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        val indicatorVisible = a.getBoolean(2, false)
        binding.marker.isVisible = indicatorVisible
    }

    public fun setIndicatorVisible(visible: Boolean) {
        binding.marker.isVisible = visible
    }
}
