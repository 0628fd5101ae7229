package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A label drawn as text on a rounded, filled rectangle: the marker that stands beside a title
 * (the app's name, "archived"). Its intrinsic size is the text plus the paddings, plus marginTop
 * above the rectangle. Made as TextMarker.create().builder()...build().text(text, color, radius).
 */
class TextMarker private constructor(
    private val text: String,
    private val markerStyle: Style,
    backgroundColor: Int,
    private val cornerRadius: Int
) : Drawable() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = markerStyle.textColor
        typeface = markerStyle.typeface
        textSize = markerStyle.textSize.toFloat()
        textAlign = Paint.Align.CENTER
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

    private val rect = RectF()

    override fun getIntrinsicWidth(): Int =
        textPaint.measureText(text).toInt() + 2 * markerStyle.paddingHorizontal

    override fun getIntrinsicHeight(): Int =
        (textPaint.descent() - textPaint.ascent()).toInt() + 2 * markerStyle.paddingVertical + markerStyle.marginTop

    override fun draw(canvas: Canvas) {
        val area = bounds
        rect.set(area.left.toFloat(), (area.top + markerStyle.marginTop).toFloat(), area.right.toFloat(), area.bottom.toFloat())
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)
        val y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, rect.centerX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** The look shared by markers; text() makes one marker of it. Sizes are in pixels. */
    class Style(
        val typeface: Typeface,
        val textSize: Int,
        val paddingHorizontal: Int,
        val paddingVertical: Int,
        val marginTop: Int,
        val textColor: Int
    ) {
        fun text(text: String, color: Int, radius: Int): TextMarker = TextMarker(text, this, color, radius)
    }

    class Builder {
        private var typeface: Typeface = Typeface.DEFAULT
        private var textSize = 0
        private var paddingHorizontal = 0
        private var paddingVertical = 0
        private var marginTop = 0
        private var textColor = Color.WHITE

        fun typeface(typeface: Typeface) = apply { this.typeface = typeface }

        fun textSize(size: Int) = apply { textSize = size }

        fun paddingHorizontal(padding: Int) = apply { paddingHorizontal = padding }

        fun paddingVertical(padding: Int) = apply { paddingVertical = padding }

        fun marginTop(margin: Int) = apply { marginTop = margin }

        fun textColor(color: Int) = apply { textColor = color }

        fun build(): Style = Style(typeface, textSize, paddingHorizontal, paddingVertical, marginTop, textColor)
    }

    object Factory {
        fun builder(): Builder = Builder()
    }

    companion object {
        fun create(): Factory = Factory
    }
}
