/*
 * A linear-layout dialpad key that inflates its own binding and, when built from XML attributes,
 * reads a styleable set to give itself a background and to give its number label a text
 * appearance, text and optional color.
 */
package ai.sync.calls.dialer.feature.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import unnamed.DialpadButtonBinding
import unnamed.ResourceAttrIds
import unnamed.inflater

class DialpadButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = DialpadButtonBinding.inflate(context.inflater, this)

    init {
        attrs?.let { applyStyle(it) }
    }

    fun applyStyle(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, ResourceAttrIds.DialpadButton, 0, 0).apply {
            try {
                setBackground(getDrawable(0))
                TextViewCompat.setTextAppearance(binding.dialpadNumber, getResourceId(1, 0))
                binding.dialpadNumber.setText(getString(4))
                // A color of 0 counts as unset, so the label keeps the color from its text
                // appearance.
                getColor(5, 0)
                    .takeIf { it != 0 }
                    ?.let { binding.dialpadNumber.setTextColor(it) }
            } finally {
                // Recycling in finally releases the typed array even when a step above throws.
                recycle()
            }
        }
    }
}
