/*
 * Draws an uppercase initial letter beside the first row of each letter group in a RecyclerView
 * and pins the nearest letter above the visible rows to the top. buildLayouts turns the adapter's
 * word list into one StaticLayout per distinct initial, keyed by the position where that initial
 * first appears. updateLayouts must then install that map into the cache before onDrawOver can
 * draw anything. During drawing, letters beside visible rows follow their rows, stop at the top
 * padding and are pushed up by the letter below. Afterwards, the cached letter nearest above the
 * first drawn one is pinned at the top.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tormetia.leader.R

import ai.sync.calls.log.AppLogger

class StickyLetterDecoration(
    private val context: Context,
    private val viewFilter: ((View) -> Boolean)? = null,
    letterPaddingResId: Int = R.dimen.word_padding,
    letterLeftMarginResId: Int = R.dimen.word_left_margin
) : RecyclerView.ItemDecoration() {

    /**
     * Maps an adapter position to its letter layout. Iteration order matters in onDrawOver, which
     * expects the keys in ascending position order, as buildLayouts produces them.
     */
    private val layoutCache = mutableMapOf<Int, StaticLayout>()
    /**
     * getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize below rounds
     * and never yields zero for a non-zero dimension.
     */
    private val letterPadding: Float = context.resources.getDimensionPixelOffset(letterPaddingResId).toFloat()
    private val letterLeftMargin: Int = context.resources.getDimensionPixelSize(letterLeftMarginResId)


    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            alpha = 255
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            textSize = context.resources.getDimensionPixelSize(R.dimen.word_text_size).toFloat()
            color = ContextCompat.getColor(context, R.color.sticky_letter_color)
            textAlign = Paint.Align.CENTER
        }

    /**
     * Only computes the map and leaves the cache untouched; nothing is drawn until the result is
     * passed to updateLayouts.
     */
    fun buildLayouts(words: List<String>): Map<Int, StaticLayout> {
        return createLayouts(words, textPaint, letterLeftMargin)
    }


    companion object LetterLayoutFactory {

        /**
         * Only the first position of each initial survives. For example, ["apple", "Avocado",
         * "banana"] gives pairs (0,"A"), (1,"A"), (2,"B"), and distinctBy reduces them to {0:"A",
         * 2:"B"}. An empty word throws at v[0].
         */
        private fun groupByFirstLetter(words: List<String>) =
            words.mapIndexed { index, v -> index to v[0].uppercaseChar().toString() }
                .distinctBy { it.second }
                .toMap()


        /**
         * The layout width equals the left margin, and each letter is centered within that width.
         */
        private fun createLayouts(
            words: List<String>,
            textPaint: TextPaint,
            drawingSpace: Int
        ) = groupByFirstLetter(words).mapValues { (_, letter) ->
            createLayout(letter, textPaint, drawingSpace)
        }


        /**
         * Uses unit line spacing, no extra spacing and no font padding, so the layout height is
         * the plain line height.
         */
        private fun createLayout(
            text: String,
            textPaint: TextPaint,
            drawingSpace: Int
        ) = StaticLayout(
            text,
            textPaint,
            drawingSpace,
            Layout.Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )

    }

    /**
     * Replaces the whole cache, so positions missing from the new map stop showing letters.
     */
    fun updateLayouts(words: Map<Int, StaticLayout>) {
        AppLogger.log("WORDS", "words: ${words.size}")
        layoutCache.clear()
        layoutCache.putAll(words)
    }

    /**
     * Children are visited bottom to top so that each letter knows where the letter below it
     * starts. RTL places letters near the right edge of the screen; LTR places them at a quarter
     * of the left margin.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val isRtl = parent.context.isRtl
        val screenWidth = if (isRtl) {
            parent.context.screenSize.x
        } else {
            0
        }

        // Top edge of the letter drawn just below, minus padding. It starts at MAX_VALUE so the
        // lowest letter is not pushed up.
        var previousTop = Float.MAX_VALUE
        var lastDrawnPosition = -1
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (viewFilter?.invoke(child) == true) continue
            if (isOutOfBounds(child, parent)) continue
            val position = parent.getChildAdapterPosition(child)
            val layout = layoutCache[position] ?: continue
            val top = child.top + child.translationY
            // The letter follows its row but stays at least letterPadding from the top, then is
            // pushed up to end above previousTop. For example, with padding 8 and height 40: a row
            // at top 100 draws at 108 and sets previousTop to 100; a higher row at top -20 becomes
            // -12, is raised to 8, and stays at 8 because it is below 100-40=60.
            val topSticky = (top + letterPadding)
                .coerceAtLeast(letterPadding)
                .coerceAtMost(previousTop - layout.height)
            val currentLeftMargin = letterLeftMargin
            val xDraw =
                if (isRtl) screenWidth.toFloat() - currentLeftMargin else (currentLeftMargin / 4f)
            // Letters pushed to zero or above are skipped, and so are zero-height children.
            if (child.height > 0 && topSticky > 0) {
                val save = canvas.save()
                canvas.translate(xDraw, topSticky)
                try {
                    layout.draw(canvas)
                } finally {
                    canvas.restoreToCount(save)
                }
                previousTop = topSticky - letterPadding
                lastDrawnPosition = position
            }
        }


        // When nothing was drawn, the first child's position plus one lets the pinned letter be
        // the one at or before that position.
        if (lastDrawnPosition == -1) {
            lastDrawnPosition = parent.getChildAdapterPosition(parent.getChildAt(0)) + 1
        }

        // Only the nearest letter above the first drawn one is pinned to the top.
        layoutCache.keys.reversed().forEach {
            if (it >= lastDrawnPosition) {
                return@forEach
            }
            // Keys are walked in descending order, so the first key below lastDrawnPosition is the
            // nearest group start above. The letter sits at letterPadding unless the letter below
            // pushes it up: previousTop 30 with height 40 gives -10, partly off screen.
            layoutCache[it]?.let { layout ->
                val topSticky = (previousTop - layout.height)
                    .coerceAtMost(letterPadding)
                val currentLeftMargin = letterLeftMargin
                val xDraw =
                    if (isRtl) screenWidth.toFloat() - currentLeftMargin else (currentLeftMargin / 4f)
                val save = canvas.save()
                canvas.translate(xDraw, topSticky)
                try {
                    layout.draw(canvas)
                } finally {
                    canvas.restoreToCount(save)
                }
                return
            }
            return
        }
    }

    /**
     * Treats a child as hidden when it lies entirely above the parent or starts below the parent's
     * bottom edge.
     */
    private fun isOutOfBounds(childView: View, parent: RecyclerView): Boolean =
        childView.bottom < 0
                || childView.top + childView.translationY.toInt() > parent.height
}
