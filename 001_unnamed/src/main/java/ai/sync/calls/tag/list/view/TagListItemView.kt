/*
 * A list row that inflates its layout into itself and shows a tag's color dot, title and contact
 * count, all filled in by bind.
 */
package ai.sync.calls.tag.list.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.Tag
import unnamed.TagListItemBinding
import unnamed.inflater
import unnamed.setBackgroundTint

class TagListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding = TagListItemBinding.inflate(context.inflater, this)

    fun bind(tag: Tag, contactCount: Int) {
        setTag(tag)
        binding.tagCounter.text = contactCount.toString()
    }

    fun setTag(tag: Tag) {
        // Color.parseColor throws IllegalArgumentException on an unparseable tag.color, leaving
        // the title unset.
        binding.tagImage.setBackgroundTint(Color.parseColor(tag.color))
        binding.tagText.text = tag.title
    }

}
