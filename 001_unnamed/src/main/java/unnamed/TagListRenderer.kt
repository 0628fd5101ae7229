/*
 * Rebuilds a container of tag chips from a list of tags, picking layout, background, text color
 * and click callback by each tag's action type. Retry tags render as filled chips in the tag color
 * with white text and report onUnselected. Confirm tags render as outlined chips and report
 * onSelected. CustomAction and Dismiss tags report onAction. Click listeners and ripple
 * backgrounds are added only when the config enables selection. The companion builds the rounded
 * rectangle and ripple drawables the chips use.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class TagListRenderer(
    private val context: Context,
    private val tagViewContainer: TagListConfig,
) {
    /**
     * One inflater is created from the context and reused for every chip.
     */
    private val inflater = LayoutInflater.from(context)

    fun renderTags(tagList: List<TagItem>) {
        with(tagViewContainer.containerView) {
            // Clears the old chips first, so each call replaces the content rather than appending
            // to it; an empty list leaves the container empty.
            removeAllViews()

            tagList.forEach { tag ->
                val tagView: View
                val textView: TextView

                // Any type outside these four branches reaches the failure helper.
                when (tag.type) {
                    is Action.Retry -> {
                        // Inflating against the container without attaching gives the chip the
                        // container's layout params before addView below.
                        tagView = inflater.inflate(tagViewContainer.selectItemLayout, this, false)
                        textView = tagView.findViewById(R.id.tag_text)
                        // With selection enabled, the filled background is wrapped in a white
                        // ripple for touch feedback.
                        if (tagViewContainer.isSelectionEnabled) {
                            textView.background = TagDrawableFactory.createSelectedRippleBackground(
                                context,
                                ColorParser.parseColorOrBlue(tag.color),
                                tagViewContainer.tagRadius
                            )
                        } else {
                            textView.background = TagDrawableFactory.createSelectedBackground(
                                context,
                                ColorParser.parseColorOrBlue(tag.color),
                                tagViewContainer.tagRadius
                            )
                        }
                        // White text stays readable on the filled chip color.
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        if (tagViewContainer.isSelectionEnabled) {
                            tagView.setSafeClickListener {
                                tagViewContainer.onUnselected(tag)
                            }
                        }
                    }

                    is Action.Confirm -> {
                        tagView = inflater.inflate(tagViewContainer.unSelectItemLayout, this, false)
                        textView = tagView.findViewById(R.id.tag_text)
                        // The Confirm chip's outline and text both use the tag color, or blue if
                        // it fails to parse, over the unselected fill color.
                        textView.background = if (tagViewContainer.isSelectionEnabled) {
                            TagDrawableFactory.createUnselectedRippleBackground(
                                context,
                                ColorParser.parseColorOrBlue(tag.color),
                                tagViewContainer.tagRadius
                            )
                        } else {
                            TagDrawableFactory.createUnselectedBackground(
                                context,
                                ColorParser.parseColorOrBlue(tag.color),
                                tagViewContainer.tagRadius
                            )
                        }
                        textView.setTextColor(ColorParser.parseColorOrBlue(tag.color))
                        if (tagViewContainer.isSelectionEnabled) {
                            tagView.setSafeClickListener {
                                tagViewContainer.onSelected(tag)
                            }
                        }
                    }

                    is Action.CustomAction -> {
                        // The custom layout must contain a view with the R.id.tag_text id,
                        // like the built-in layouts.
                        tagView = inflater.inflate(tag.type.layoutId, this, false)
                        // Unlike the built-in branches, no background or text color is applied
                        // here, so the custom layout keeps its own styling.
                        textView = tagView.findViewById(R.id.tag_text)
                        if (tagViewContainer.isSelectionEnabled) {
                            tagView.setSafeClickListener {
                                tagViewContainer.onAction(tag)
                            }
                        }
                    }

                    is Action.Dismiss -> {
                        // Dismiss styling goes on the whole item view, not the text view, and
                        // switches between a selectable and a plain action background.
                        tagView = inflater.inflate(tagViewContainer.actionItemLayout, this, false)
                        textView = tagView.findViewById(R.id.tag_text)
                        if (tagViewContainer.isSelectionEnabled) {
                            tagView.setSafeClickListener {
                                tagViewContainer.onAction(tag)
                            }
                            tagView.setBackgroundResource(DrawableResources.selectableActionBackground)
                        } else {
                            tagView.setBackgroundResource(DrawableResources.actionBackground)
                        }
                    }

                    else -> Unreachable.fail()
                }

                // Text is set once after the branch, so every type shares it.
                textView.text = tag.text
                addView(tagView)
            }
        }
    }

    companion object TagDrawableFactory {
        /**
         * A single empty state set matches every view state, so the ripple always uses this one
         * color.
         */
        fun createPressedColorStates(color: Int): ColorStateList {
            val states = arrayOf(intArrayOf())
            val colors = intArrayOf(color)
            return ColorStateList(states, colors)
        }

        fun createSelectedBackground(context: Context, color: Int, radius: Float): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Eight values give the x and y radius of each of the four corners, so every
                // corner rounds equally.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                setColor(color)
            }
        }

        fun createSelectedRippleBackground(context: Context, color: Int, radius: Float): Drawable {
            val backgroundDrawable = createSelectedBackground(context, color, radius)
            val rippleColor = ContextCompat.getColor(context, R.color.white)
            // With no mask, the ripple is clipped to the rounded background layer.
            val rippleMaskDrawable = null
            return RippleDrawable(createPressedColorStates(rippleColor), backgroundDrawable, rippleMaskDrawable)
        }

        fun createUnselectedBackground(context: Context, strokeColor: Int, radius: Float): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                // The 1 dp outline is converted to pixels and truncated to a whole number.
                setStroke(DensityUtils.dpToPx(1f, context).toInt(), strokeColor)
                setColor(ContextCompat.getColor(context, R.color.unselectedBackgroundColor))
            }
        }

        fun createUnselectedRippleBackground(context: Context, strokeColor: Int, radius: Float): Drawable {
            val backgroundDrawable = createUnselectedBackground(context, strokeColor, radius)
            // The ripple uses the outline color, unlike the filled chip's white ripple.
            val rippleColor = strokeColor
            val rippleMaskDrawable: Drawable? = null
            return RippleDrawable(createPressedColorStates(rippleColor), backgroundDrawable, rippleMaskDrawable)
        }
    }
}
