/*
 * A circular tag badge whose background tint is the tag's color. It shows a tag icon, a done check
 * when selected, or nothing. refreshIcon picks among these states from two flags.
 */
package ai.sync.calls.tag.list.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tormetia.leader.R
import unnamed.Tag
import unnamed.dpToPx
import unnamed.setBackgroundTint

class TagImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        // to make image smaller - add padding
        val padding = context.dpToPx(6)
        setPadding(padding, padding, padding, padding)

        setImageResource(R.drawable.ic_tag_right)
        setBackgroundResource(R.drawable.bg_circle)
    }

    fun clearImage() {
        setImageDrawable(null)
    }

    fun updateIcon(selected: Boolean) {
        val d = if (selected) {
            R.drawable.ic_done
        } else {
            R.drawable.ic_tag_right
        }
        setImageResource(d)
    }

    /**
     * Worked cases: selected shows the done icon whatever presentInList is; unselected and present
     * shows the tag icon; unselected and absent clears the image.
     */
    fun refreshIcon(presentInList: Boolean, selected: Boolean) {
        if (selected) {
            updateIcon(selected)
        } else {
            if (presentInList) {
                updateIcon(selected)
            } else {
                clearImage()
            }
        }
    }

    fun setTag(tag: Tag) {
        // Color.parseColor throws IllegalArgumentException if tag.color is not a parseable color
        // string.
        setBackgroundTint(Color.parseColor(tag.color))
    }
}
