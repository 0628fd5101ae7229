/*
 * Draws a filled circle as a bullet in a paragraph's leading margin, and restores the paint's
 * style, and its color when recoloured, after drawing.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletLeadingMarginSpan(
    private val gapWidth: Int,
    private val bulletRadius: Int,
    private val color: Int,
    private val wantColor: Boolean,
    private val lineSpacingExtra: Int
) : LeadingMarginSpan {

    /**
     * The margin is the bullet diameter plus the gap on every line; for example, gapWidth 8 and
     * bulletRadius 4 give 16 pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int =
        gapWidth + bulletRadius * 2

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        // Draws only on the line where this span starts, so a wrapped paragraph gets a single
        // bullet.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style
            var oldColor = 0

            if (wantColor) {
                oldColor = p.color
                p.color = color
            }

            p.style = Paint.Style.FILL

            // Raises the bullet by half the extra line spacing; for example, baseline 100 with
            // spacing 10 gives y 95.
            val y = baseline - lineSpacingExtra / 2f
            c.drawCircle(x + dir * bulletRadius.toFloat(), y.toFloat(), bulletRadius.toFloat(), p)

            if (wantColor) {
                p.color = oldColor
            }

            p.style = style
        }
    }
}
