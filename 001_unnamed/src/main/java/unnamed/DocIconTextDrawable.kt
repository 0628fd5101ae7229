/*
 * Draws a document icon with a short text label over its lower part, for use wherever a Drawable
 * is expected. The icon's bounds are fixed once to its intrinsic size, and the drawable reports
 * that same size. draw always paints the icon at 0,0 and places the text from the drawable's own
 * bounds.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.tormetia.leader.R

class DocIconTextDrawable(private val context: Context, var text: CharSequence) : Drawable() {

    companion object

    private val textBounds = Rect()

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, R.font.lato_bold)
        color = context.getColor(R.color.black_white)
        textAlign = Paint.Align.CENTER
        // 9dp is converted to pixels for the current screen density.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, context.resources.displayMetrics)
    }

    /**
     * The !! throws during construction if the icon resource can't be loaded.
     */
    private val icon = AppCompatResources.getDrawable(context, R.drawable.ic_doc_empty)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        icon.draw(canvas)

        // The text is drawn over the icon, shifted by fixed offsets onto its lower part
        textPaint.getTextBounds(text.toString(), 0, text.length, textBounds)
        val textHeight = textBounds.bottom - textBounds.top
        // Uses bounds.right and bounds.bottom rather than the width and height, so this is the
        // horizontal centre only when the bounds start at 0,0.
        val x = (bounds.right / 2).toFloat()
        // With a bottom of 48 and a text height of 7, y = (48 + 7 + 1) / 2 + 25 = 53, measured as
        // the text baseline.
        val y = (bounds.bottom + textHeight + 1) / 2f + 25

        canvas.drawText(text.toString(), x - 18, y, textPaint)
    }

    override fun getIntrinsicHeight() = icon.intrinsicHeight

    override fun getIntrinsicWidth() = icon.intrinsicWidth

    /**
     * Alpha reaches only the text, while the icon keeps its own alpha.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * The filter is applied only to the text paint, not to the icon.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

}
