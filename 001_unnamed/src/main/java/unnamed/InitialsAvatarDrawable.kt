package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A filled circle of [color] with the initials of [text] (up to two letters, the first letters of
 * its first and last words) drawn in [textColor]. A [textSizeInPixels] of -1 sizes the letters to
 * the drawable: 40% of its shorter side.
 */
class InitialsAvatarDrawable(
    context: Context,
    text: String,
    private val textSizeInPixels: Int = -1,
    color: Int,
    textColor: Int = Color.WHITE
) : Drawable() {

    private val initials = initialsOf(text)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        if (textSizeInPixels > 0) textSize = textSizeInPixels.toFloat()
        else textSize = 16f * context.resources.displayMetrics.density
    }

    override fun draw(canvas: Canvas) {
        val area = getBounds()
        val size = minOf(area.width(), area.height()).toFloat()
        canvas.drawCircle(area.exactCenterX(), area.exactCenterY(), size / 2f, circlePaint)
        if (initials.isEmpty()) return
        if (textSizeInPixels <= 0 && size > 0) textPaint.textSize = size * 0.4f
        val y = area.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(initials, area.exactCenterX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /** "Ada Lovelace" gives "AL", "ada" gives "A", a blank text gives "". */
        fun initialsOf(text: String): String {
            val words = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return ""
            val first = words.first().first()
            val last = if (words.size > 1) words.last().first().toString() else ""
            return "$first$last".uppercase()
        }
    }
}
